package com.hp.ifc.util;

import com.hp.ifc.sys.AppSystem;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The application log. Entries carry a context (the layer that writes them, e.g. "System") and
 * go through AppLogWriter into the log file set by setLogFile.
 */
public final class AppLog {
    public static final String REVISION = "$Revision: 1 $";

    private AppLog() {
    }

    /**
     * Sets the log file. A name without a folder is placed in the log folder of the system, a
     * name without an extension gets ".log".
     */
    public static void setLogFile(String name) throws java.io.IOException {
        File f = new File(name);
        // Only a bare name is put in the log folder; a relative path with a folder stays relative,
        // and with no log folder the bare name stays as given.
        if (!f.isAbsolute() && f.getParent() == null) {
            String folder = AppSystem.getLogFolder();
            if (folder != null) {
                f = new File(folder, name);
            }
        }
        String path = f.getPath();
        // Only the file name is checked for a dot: "server" becomes "server.txt", "server.log"
        // stays as it is.
        if (f.getName().indexOf('.') < 0) {
            path = path + ".txt";
        }
        AppLogWriter.setFile(path);
    }

    /**
     * Returns the path of the log file, or null when no file is set.
     */
    public static String getLogfile() {
        return AppLogWriter.getFile();
    }

    /**
     * Copies every entry also to the stream (e.g. the log view of a status window).
     */
    public static void setLogOutputStream(java.io.PrintStream out) {
        AppLogWriter.setOutputStream(out);
    }

    /**
     * Stops the copy of the entries to the log output stream.
     */
    public static void removeLogOutputStream() {
        AppLogWriter.removeOutputStream();
    }

    public static void flush() {
        AppLogWriter.flush();
    }

    /**
     * Logs the throwable with its stack trace as an error.
     */
    public static void log(Throwable t) {
        // An empty context is written with no brackets.
        log("", t);
    }

    /**
     * Logs the throwable with its stack trace as an error of the given context.
     */
    public static void log(String context, Throwable t) {
        AppLogWriter.write(context, stackTrace(t), true);
    }

    /**
     * Logs a message of the given context.
     */
    public static void log(String context, String message) {
        AppLogWriter.write(context, message, false);
    }

    /**
     * Logs the text of an object for the given context.
     */
    public static void log(String context, Object message) {
        // A Throwable passed as an object still gets its stack trace and counts as an error.
        if (message instanceof Throwable) {
            log(context, (Throwable) message);
        } else {
            log(context, String.valueOf(message));
        }
    }

    /**
     * Logs an error message.
     */
    public static void error(String message) {
        AppLogWriter.write("Error", message, true);
    }

    /**
     * Logs an informational message.
     */
    public static void info(String message) {
        AppLogWriter.write("Info", message, false);
    }

    /**
     * Logs a debug message; only while debugging is on.
     */
    public static void debug(String message) {
        // The switch is checked on each call, so the message text is built even when it is not
        // written.
        if (AppCompilerDirectives.DEBUG) {
            AppLogWriter.write("Debug", message, false);
        }
    }

    private static String stackTrace(Throwable t) {
        if (t == null) {
            // A null throwable logs "null" instead of failing.
            return "null";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        // trim drops the trailing line break of the trace, so the entry does not end with an empty
        // line.
        return sw.toString().trim();
    }
}
