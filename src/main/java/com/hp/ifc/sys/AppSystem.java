package com.hp.ifc.sys;

import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.util.AppLog;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * The running system: how the program runs (client, application server or tool), its folders,
 * the computer it runs on, and the system events (IAppSystemListener) and loader progress
 * (IAppLoaderProgressListener). A client runs in 3-tier mode (through an application server)
 * until it starts the business layer itself (runAsServer() on a client), which makes it a
 * 2-tier client.
 */
public class AppSystem {
    public static final String REVISION = "$Revision: 1 $";

    /** the separator of the parts of a path */
    public static final String FILE_SEPARATOR = File.separator;

    private static final int NONE = 0;
    private static final int CLIENT = 1;
    /** a program that works on the database itself (tools, wizards) */
    private static final int TOOL = 2;
    /** the application server */
    private static final int SERVER = 3;

    /**
     * Stays NONE until a run method sets it. The mode decides isClient(), isServer() and whether
     * the log goes under the root or the user folder.
     */
    private static int mode = NONE;
    /**
     * Set only by runAsServer() on a client. It turns the client from 3-tier into 2-tier, so
     * is2Tier() and is3TierClient() are never both true.
     */
    private static boolean localBusinessLayer = false;
    private static boolean connected = false;

    private static String rootFolder;
    private static String userFolder;
    private static String logFolder;

    private static final Vector listeners = new Vector();
    private static final Vector progressListeners = new Vector();

    public AppSystem() {
    }

    // ---------------------------------------------------------------- starting

    public static void runAsClient() {
        runAsClient(null);
    }

    /**
     * Starts the system as a client; the arguments may name a settings file
     * (-SETTINGS=file). The log goes to logclient.txt in the log folder of the user.
     */
    public static void runAsClient(String[] args) {
        // The user settings are read before initFolders, which takes its folders from AppSettings.
        // Null arguments keep the settings already loaded.
        synchronized (AppSystem.class) {
            if (args != null) {
                AppSettings.initializeUser(args);
            }
            mode = CLIENT;
            initFolders(false);
        }
        setLogFileClient();
    }

    /**
     * Starts the business layer. On a client this makes it a 2-tier client; otherwise the
     * program runs as a tool on the database.
     */
    public static void runAsServer() {
        synchronized (AppSystem.class) {
            // On a client the mode and folders stay as they are. Only the business layer moves
            // into this process.
            if (mode == CLIENT) {
                localBusinessLayer = true;
                return;
            }
            // A program already running as server or tool is left as it is, so a second call does
            // nothing.
            if (mode == NONE) {
                mode = TOOL;
                initFolders(true);
            }
        }
    }

    /**
     * Starts a tool on the database that logs to the given file.
     */
    public static void runAsServer(String logFile) {
        synchronized (AppSystem.class) {
            // Unlike runAsServer(), this keeps a client or server mode. It still sets the folders
            // with the server layout, so the log folder goes under the root.
            if (mode == NONE) {
                mode = TOOL;
            }
            initFolders(true);
        }
        setLogFile(logFile);
    }

    /**
     * Starts the system as the application server; the arguments may name a settings file
     * (-SETTINGS=file). The log goes to logserver.txt in the log folder.
     */
    public static void runAsServer(String[] args) {
        synchronized (AppSystem.class) {
            // The server settings are loaded before the mode is set and before the folders are
            // read from the settings.
            AppSettings.getServerSettings(args);
            mode = SERVER;
            initFolders(true);
        }
        setLogFile(logFolder + "logserver.txt");
    }

    /**
     * Starts the application server with its output (System.out, System.err and the log) going
     * to the stream, e.g. the stream of the status window.
     */
    public static void runAsServer(PrintStream output, String[] args) {
        // A null stream keeps the current outputs. The streams are switched before the start, so
        // output of the start itself already goes to the stream.
        if (output != null) {
            System.setOut(output);
            System.setErr(output);
            AppLog.setLogOutputStream(output);
        }
        runAsServer(args);
    }

    private static void initFolders(boolean server) {
        rootFolder = AppSettings.getRootFolder();
        userFolder = AppSettings.getUserFolder();
        // A server or tool logs under the installation folder, a client under the user's folder.
        // E.g. root "/opt/app/" gives "/opt/app/log/".
        logFolder = (server ? rootFolder : userFolder) + "log" + FILE_SEPARATOR;
        // The results of mkdirs are not checked. It returns false rather than throwing when a
        // folder cannot be made.
        new File(logFolder).mkdirs();
        new File(getCacheFolder()).mkdirs();
        new File(getTempFolder()).mkdirs();
    }

    private static void setLogFile(String file) {
        try {
            AppLog.setLogFile(file);
        } catch (IOException e) {
            // A log file that cannot be opened is only logged, and the start goes on.
            AppLog.log("System", "Cannot open the log file " + file + ": " + e.getMessage());
        }
    }

    /**
     * Sends the log of the client to logclient.txt in the log folder of the user.
     */
    public static void setLogFileClient() {
        String folder = getUserFolder();
        String log = folder + "log" + FILE_SEPARATOR;
        new File(log).mkdirs();
        // A log folder set by initFolders is kept. This one is used only when none was set.
        if (logFolder == null) {
            logFolder = log;
        }
        setLogFile(log + "logclient.txt");
    }

    /**
     * Stops the system: the listeners get the shutdown event, the log is written out.
     */
    public static void shutdown() {
        // The listeners get the shutdown event while isConnected() still gives the state before
        // the shutdown.
        fireEvent(AppSystemEvent.SHUTDOWN, null);
        synchronized (AppSystem.class) {
            connected = false;
        }
        // The log is flushed last, so what listeners log during the shutdown is written too.
        AppLog.flush();
    }

    // ---------------------------------------------------------------- modes

    public static synchronized boolean isClient() {
        return mode == CLIENT;
    }

    public static synchronized boolean isServer() {
        // A tool counts as a server here but not in is3TierServer().
        return mode == SERVER || mode == TOOL;
    }

    /** A client that runs the business layer itself. */
    public static synchronized boolean is2Tier() {
        return mode == CLIENT && localBusinessLayer;
    }

    /** A client of an application server, or the server. */
    public static synchronized boolean is3Tier() {
        return is3TierClient() || is3TierServer();
    }

    public static synchronized boolean is3TierClient() {
        return mode == CLIENT && !localBusinessLayer;
    }

    public static synchronized boolean is3TierServer() {
        return mode == SERVER;
    }

    /** This build has no web console. */
    public static boolean isWebconsole() {
        return false;
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    /**
     * Records that the client is connected to (or disconnected from) its server or database;
     * the listeners get the connected or disconnected event.
     */
    public static void setConnected(boolean on) {
        boolean changed;
        synchronized (AppSystem.class) {
            // Only a real change fires an event, so setting the same state twice is silent. The
            // event is fired outside the lock.
            changed = connected != on;
            connected = on;
        }
        if (changed) {
            fireEvent(on ? AppSystemEvent.CONNECTED : AppSystemEvent.DISCONNECTED, null);
        }
    }

    // ---------------------------------------------------------------- events

    public static void addListener(IAppSystemListener l) {
        synchronized (listeners) {
            // A listener added twice is held once and gets each event once. The block makes the
            // check and the add one step.
            if (!listeners.contains(l)) {
                listeners.addElement(l);
            }
        }
    }

    public static void removeListener(IAppSystemListener l) {
        // Vector's own methods are synchronized, so a single removal needs no block of its own.
        listeners.removeElement(l);
    }

    public static void addProgressListener(IAppLoaderProgressListener l) {
        synchronized (progressListeners) {
            if (!progressListeners.contains(l)) {
                progressListeners.addElement(l);
            }
        }
    }

    public static void removeProgressListener(IAppLoaderProgressListener l) {
        progressListeners.removeElement(l);
    }

    private static void fireEvent(int event, String message) {
        // The listeners are called on a copy, so a listener may remove itself or add others during
        // the event. Changes count from the next event.
        Vector l = (Vector) listeners.clone();
        AppSystemEvent e = new AppSystemEvent(event, message);
        for (int i = 0; i < l.size(); i++) {
            ((IAppSystemListener) l.elementAt(i)).systemEvent(e);
        }
    }

    /**
     * Tells the listeners which server is being connected.
     */
    public static void connecting(String message) {
        fireEvent(AppSystemEvent.CONNECTING, message);
    }

    /**
     * Tells the progress listeners that val of max steps are done.
     */
    public static void batchProgress(int val, int max) {
        Vector l = (Vector) progressListeners.clone();
        for (int i = 0; i < l.size(); i++) {
            ((IAppLoaderProgressListener) l.elementAt(i)).batchProgress(val, max);
        }
    }

    // ---------------------------------------------------------------- product

    public static AppVersionInfo getVersionInfo() {
        return AppVersionInfo.getApplicationVersion();
    }

    /**
     * The product, its version and copyright in one line, e.g. for traces.
     */
    public static String getBanner() {
        AppVersionInfo v = getVersionInfo();
        return v.getProductName() + " " + v.toLongVersionString() + " " + v.getCopyright();
    }

    // ---------------------------------------------------------------- folders (end with a separator)

    /** The installation folder (of the settings until the system runs). */
    public static synchronized String getRootFolder() {
        // Until initFolders runs, the folders come straight from the settings.
        return rootFolder != null ? rootFolder : AppSettings.getRootFolder();
    }

    /** The data folder of the user (of the settings until the system runs). */
    public static synchronized String getUserFolder() {
        return userFolder != null ? userFolder : AppSettings.getUserFolder();
    }
    public static synchronized String getLogFolder() { return logFolder; }

    private static String sub(String base, String name) {
        // Null stays null. A base that ends with a separator is extended, e.g. "/opt/app/" and
        // "lib" give "/opt/app/lib/".
        return base == null ? null : base + name + FILE_SEPARATOR;
    }

    public static String getBinaryFolder() { return sub(getRootFolder(), "bin"); }
    public static String getLibraryFolder() { return sub(getRootFolder(), "lib"); }
    public static String getImagesFolder() { return sub(getRootFolder(), "images"); }
    public static String getRepositoryFolder() { return sub(getRootFolder(), "repository"); }
    public static String getStyleSheetFolder() { return sub(getRootFolder(), "stylesheets"); }
    public static String getSoundsFolder() { return sub(getRootFolder(), "sounds"); }
    /** The system folder of the program; null before the system runs. */
    public static synchronized String getSystemFolder() { return sub(rootFolder, "system"); }
    public static String getCacheFolder() { return sub(getUserFolder(), "cache"); }
    public static String getUpdateFolder() { return sub(getUserFolder(), "update"); }

    /** The folder for temporary files of the user. */
    public static String getTempFolder() { return sub(getUserFolder(), "temp"); }

    /**
     * The folder the classes of the program are loaded from.
     */
    public static String getClassesFolder() {
        try {
            // The code source is a jar or a classes folder. For a jar, the folder holding it is
            // used.
            File f = new File(AppSystem.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (f.isFile()) {
                f = f.getParentFile();
            }
            return f.getAbsolutePath() + FILE_SEPARATOR;
        } catch (Exception e) {
            // Any failure, such as no code source or a location that is no file, falls back to
            // "classes" under the installation folder.
            return sub(getRootFolder(), "classes");
        }
    }

    // ---------------------------------------------------------------- computer and server

    /** The name of this computer in the network. */
    public static String getLocalHostname() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            return "localhost";
        }
    }

    /** The name of this computer without its domain. */
    public static String getComputerName() {
        String h = getLocalHostname();
        int dot = h.indexOf('.');
        // "pc1.example.org" gives "pc1". A name that starts with a dot, or has none, is kept
        // whole.
        return dot > 0 ? h.substring(0, dot) : h;
    }

    /** The IP address of this computer. */
    public static String getLocalIPAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            return "127.0.0.1";
        }
    }

    /** The full name of the host in the network (the name itself if it cannot be found). */
    public static String getFullyQualifiedHostName(String host) {
        try {
            return InetAddress.getByName(host).getCanonicalHostName();
        } catch (UnknownHostException e) {
            return host;
        }
    }

    /**
     * The application server: this computer on the server, the server a client talks to.
     */
    public static String getServerName() {
        // isServer() already covers the 3-tier server and tools, so on both this computer is the
        // server.
        if (is3TierServer() || isServer()) {
            return getLocalHostname();
        }
        String address = AppORB.getDefaultServerAddress();
        if (address == null) {
            return getLocalHostname();
        }
        // Same host:port split as AppORB.proxyOf, so "srv:31000" gives "srv".
        int colon = address.lastIndexOf(':');
        return colon > 0 ? address.substring(0, colon) : address;
    }

    /**
     * The port of the application server (the ITP port of the server settings, 30999 if none
     * is set); on a client the port of the server it talks to.
     */
    public static int getServerPort() {
        // A client takes the port from its server address. Without a port there, or with one that
        // is not a number, it falls back to the settings.
        if (isClient()) {
            String address = AppORB.getDefaultServerAddress();
            int colon = address == null ? -1 : address.lastIndexOf(':');
            if (colon > 0) {
                try {
                    return Integer.parseInt(address.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    // fall back to the port of the settings
                }
            }
        }
        AppSettingsGroup settings = AppSettings.getServerSettings();
        return settings == null ? AppORB.DEFAULT_PORT : settings.getSubGroup("itp").getPropertyAsInt("port", AppORB.DEFAULT_PORT);
    }
}
