/*
 * Starts the server-side business layer once, from a static initializer that opens the connection
 * pool, checks the repository's version against the application version, registers this server in
 * rep_servers, and boots the sequencer, cache, events and a system session. Any failure during
 * that startup is logged and the process is shut down, leaving bootstrapped false. After startup,
 * the host:port list built by updateServerInfo is what multicastSend fans messages out to on a
 * background task. getRoleInfo keeps two class-synchronized caches of role data, and stop deletes
 * this server's row and sessions from the repository.
 */
package com.hp.ifc.bus;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.net.mq.AppMessageQueue;
import com.hp.ifc.net.mq.IAppMessage;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppServiceProviderInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.sys.IAppService;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAwtMessageBox;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.AppWeakReferences;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.util.taskman.AppTaskManager;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Vector;

/**
 * Boots the business layer.
 * Provides information about servers.
 */
public final class AppBusinessManager {
    public static final String REVISION = "$Revision: 86 $";
    /**
     * Set once by the static initializer after bootstrap returns; it stays 0 if startup fails
     * before that point.
     */
    private static int characterSetTypeDatabase;
    /**
     * Becomes true only when every step of the static initializer has completed without throwing.
     */
    private static boolean bootstrapped = false;

    /**
     * Holds "host:port" strings, one per rep_servers row, including this server's own row; null
     * until updateServerInfo or setServers assigns it.
     */
    private static String[] servers = null;

    /**
     * Role table from AppSrvRepository.loadRoles; null forces getRoleInfo to reload it on its next
     * call.
     */
    private static AppHashTable htRoles;

    /**
     * Role info keyed by role string and account, built with the session timeout as its lifetime
     * in milliseconds.
     */
    private static AppWeakReferences cachedRoles;

    /**
     * boots up the middle tier
     */  
    static {
        // Runs once when the class is first loaded; since every Throwable is caught, class loading
        // itself succeeds even when startup fails, and only bootstrapped shows the outcome.
        try {
            //initialize the connection pool and log it
            AppConnectionPool.initConnectionPool();
            // The setting is in minutes, default 120, so the cache lifetime is 120 * 60 * 1000 =
            // 7,200,000 ms; the 1000L makes the final product a long.
            int timeOut = AppSettings.getServerSettings().getPropertyAsInt("sessionTimeOut", 120);
            cachedRoles = new AppWeakReferences(timeOut * 60 * 1000L);

            AppLog.log("System", "Starting Business Layer.");

            // Must follow pool initialization because bootstrap queries the repository straight
            // away.
            bootstrap();
            
            characterSetTypeDatabase = AppQueryManager.getCharacterSetType();

            AppLog.log("System", "Business Layer successfully started.");
            bootstrapped = true;
        } catch (Throwable e) {
            // Errors from logging, shutdown or terminate are swallowed here so the debug stack
            // trace below can still be printed.
            try {
                AppLog.log("System", e);

                AppSystem.shutdown();

		AppServer.terminate();
            } catch (Throwable e1) {
            }
            if (AppCompilerDirectives.DEBUG) {
                System.err.println(AppUtilities.getStackTrace(e));
            }
        }
    }

    /**
     * Can be called to check whether there is still some connection with this server.
     */  
    public static void Ping() {
        if (bootstrapped == false) {
        }
    }

    /**
     * Returns TRUE if this server wants to participate as part of a server group.
     * Returns FALSE otherwise.
     * @returns boolean
     */
    public static boolean joinMultipleServers() {
        // The setting is lower-cased and compared with "true", so "TRUE" counts as true, a missing
        // setting defaults to true, and any other value such as "yes" gives false.
        return AppSettings.getServerSettings().getProperty("joinMultipleServers", "true").toLowerCase().equals("true");
    }

    /**
     * Returns TRUE if this server is allowed to server console clients. Returns FALSE otherwise.
     * @returns boolean
     */  
    public static boolean acceptConsoleClients() {
        // Same rule as joinMultipleServers: only a case-insensitive "true" or an absent setting
        // yields true.
        return AppSettings.getServerSettings().getProperty("acceptConsoleClients", "true").toLowerCase().equals("true");
    }

    /**
     * Stops the boostrapped business layer
     */     
    public static void stop() {
        AppLog.log("System", "Stopping Business Layer.");

        // The server row is removed by hostname and port, but sessions by IP address and port,
        // matching the values updateServerInfo writes and clears.
        removeServerFromDatabase(AppSystem.getLocalHostname(), AppSystem.getServerPort());
        removeSessionsFromDatabase(AppSystem.getLocalIPAddress(), AppSystem.getServerPort());

        AppLog.log("System", "Business Layer successfully stopped.");
    }
    /**
     * Returns the array held in servers itself; in DEBUG builds a caller that is not a 3-tier
     * server gets an Error instead.
     */
    public static String[] getServers() {
        if (AppCompilerDirectives.DEBUG) {
            if (!AppSystem.is3TierServer()) //if used on client side we shouldn't call load
                throw new Error("Clients are not supposed to call this method.");
        }
        return servers;
    }

    public static void setServers(String[] the_servers) {
        servers = the_servers;
    }

    /**
     * Order matters: the OID factory needs the site from ifc_system, cache boot follows the
     * version check, and the system session is only created once the cache is booted.
     */
    static void bootstrap() {
        AppSystem.runAsServer();

        AppConnectionInfo.initialize();
        
        // Startup stops with an AppException unless a default connection exists and at least one
        // account key is defined.
        if (AppConnectionInfo.getCurrentDefault() == null || AppConnectionInfo.getKeys() == null || AppConnectionInfo.getKeys().length == 0) {
            throw new AppException("No database accounts defined. Please define accounts with the server settings editor before running the server.");
        }
        
        AppLog.log("System", "Getting system information from database.");;

        String queryString = "select sys_version, sys_site from ifc_system";

        AppRecordset rsSystemInfo = null;

        // Any failure of this query, whatever its cause, is reported as the repository table being
        // absent.
        try {
            rsSystemInfo = AppQueryManager.executeQuery(queryString, AppDBConnectionEnum.repository);
        } catch (Throwable t) {
            throw new AppException("Wrong database user defined for repository: table ifc_system not found");
        }

        // Reads the first row only: column 0 as the version string and column 1 as the site
        // number.
        String version = rsSystemInfo.getField(0).getString();

        int site = rsSystemInfo.getField(1).getInt();

        // The recordset is released as soon as both values have been copied out.
        rsSystemInfo.release();

        //this sets the defaults for the oid factory
        AppOIDFactory.initialize(site, AppSequencer.getNextHighForOID()); 

        // Published for other components only after the OID factory has been initialized with the
        // same site.
        AppServiceProviderInfo.site = site;
        AppServiceProviderInfo.serverVersion = version;

        AppConnectionPool.setDataProviderInfo();

        // check intermediate tier and database for corresponding versions
        if (version.compareTo(AppVersionInfo.getApplicationVersion().toLongVersionString()) > 0) {
            // Versions are compared as strings with compareTo; if the database holds "7.1" and the
            // server "7.0", this branch runs and exits with code 1, asking for a server upgrade.
            String errorMessage = "The version of the application server on " + AppSystem.getComputerName()
                + " (v" + AppVersionInfo.getApplicationVersion().toLongVersionString() + ") is not compatible with the "
                + AppVersionInfo.getApplicationVersion().getProductName() + " database version (v" + version + "). "
                + "You need to upgrade the application server.";
            AppLog.log("System", errorMessage);

            if (AppServer.getCanShowOutput())
                AppAwtMessageBox.show(1, "service desk application server error", errorMessage);

            // The Error thrown after terminate makes bootstrap end abnormally, so the static
            // initializer's catch handles it and bootstrapped stays false.
            AppServer.terminate(1);
            throw new Error(errorMessage);
        } else if (version.compareTo(AppVersionInfo.getApplicationVersion().toLongVersionString()) < 0) {
            // The database version sorts lower than the server's, so the server exits with code 2
            // and no upgrade advice.
            String errorMessage = "The version of the application server on " + AppSystem.getComputerName()
                + " (v" + AppVersionInfo.getApplicationVersion().toLongVersionString() + ") is not compatible with the "
                + AppVersionInfo.getApplicationVersion().getProductName() + " database version (v" + version + "). ";
            AppLog.log("System", errorMessage);

            if (AppServer.getCanShowOutput())
                AppAwtMessageBox.show(1, "service desk application server error", errorMessage);

            AppServer.terminate(2);
            throw new Error(errorMessage);
        }


        //register this server with the other servers
        if (AppSystem.is3TierServer()) {
            // Registration refreshes this server's rep_servers row and rebuilds the servers list
            // before the sequencer and cache start.
            updateServerInfo();
        }

        //Get the  sequence numbers
        AppSequencer.getLatestVersions();

        //boot the cache
        AppInfoManager.boot();

        //boot the events
        if (AppSystem.is2Tier()) {
            try {
                // The event manager is loaded by class name and started only in 2-tier mode; a
                // failure is logged and startup carries on without it.
                IAppService appEventManager = (IAppService) Class.forName("com.hp.ifc.ev.AppEventManager").getConstructor(null).newInstance(null);
                appEventManager.startup();
            } catch (Throwable e) {
                AppLog.log(e);
            }
        }

        // Only a 3-tier server gets a system session, and AppInfoManager.initialize must run after
        // it because it reads that session.
        if (AppSystem.is3TierServer()) {
            //create a system session
            createSystemSession();

            //now we can initialise the cache fields
            AppInfoManager.initialize(AppWorkflowManager.getSystemSession());
        }
    }

    /**
     * Create a system session
     */
    private static void createSystemSession() {
        // Loading the system account's roles goes through getRoleInfo, so the role caches are
        // first filled here during boot.
        AppApplAccount sysAccount = AppSrvRepository.getApplAccountFromDB("system", null, true);

        AppRoleInfo roleInfo = getRoleInfo(sysAccount.getID());

        AppSession session = AppWorkflowManager.newSession(
                AppDictionary.getDefaultLocale(),
                sysAccount,
                roleInfo,
                "", // No session string
                0); // No Session ID

        // Stored before the logout below; bootstrap then reads it back with getSystemSession to
        // initialize the cache fields.
        AppWorkflowManager.setSystemSession(session);

        // system logs out immediately
        AppWorkflowManager.logout(session.getID());
    }
    
    public static int getCharacterSetTypeDatabase() {
    	return characterSetTypeDatabase;
    }

    /**
     *@returns the role information of the account with the given oid
     */
    public final static synchronized AppRoleInfo getRoleInfo(AppOID emloid) {
        //if cache is empty or invalidated read roles
        if (htRoles == null || !AppCacheManager.isFresh(202L) || (!AppCacheManager.isFresh(155814L) && !AppGeneralSettings.getValueAsBoolean(281478329991255L))) {
            // The role table is reloaded when it was never loaded, when flag 202 is stale, or when
            // flag 155814 is stale and the general setting is false; both flags are marked fresh
            // afterwards so later calls skip the reload until one is invalidated again.
            AppCacheManager.setAsUnFresh(new AppOID(155814L), false);
            htRoles = AppSrvRepository.loadRoles();
            AppCacheManager.setAsFresh(202L);
            AppCacheManager.setAsFresh(155814L);
            int timeOut = 120;
            timeOut = AppSettings.getServerSettings().getPropertyAsInt("sessionTimeOut", 120);
            // The old per-key cache is closed and replaced, so no entry built from the previous
            // role table survives a reload.
            if (cachedRoles != null)
                cachedRoles.close();
            cachedRoles = new AppWeakReferences(timeOut * 60 * 1000L);
        }

        // Queried from the database on every call, cache hit or not, because the key depends on
        // the account's current roles.
        AppRecordset roles = AppSrvRepository.getRolesPerAccount(emloid);
        String key = AppSrvRepository.getRolesAsString(roles) + "|" + emloid;
        AppRecordset defRS = null;
        // The key is the account's role set as a string plus the account. Each account has its
        // own AppRoleInfo instance.
        AppRoleInfo ri = (AppRoleInfo) cachedRoles.getValue(key);
        if (ri == null) {
            ri = AppSrvRepository.loadRoles(roles, htRoles, emloid);
            cachedRoles.setValue(key, ri);
        }
        // This runs on every call, including cache hits, so the per-account defaults are loaded
        // into the account's role info each time.
        AppSrvRepository.loadDefaults(ri, emloid);
        return ri;
    }

    /**
     * Zero until updateServerInfo runs; each registration overwrites it with a newly created OID.
     */
    private static long serverID;

    /**
     * Returns the ID (OID) of this server
     * @returns long
     */
    public static long getServerID() {
        return serverID;
    }

    /**
     * Returns information about the other application servers.
     * @returns the server recordset
     */
    protected static AppRecordset getServerRecordset() {
        // Column order matters: updateServerInfo reads index 0 as hostname and index 2 as port.
        return AppQueryManager.executeQuery("select svi_hostname, svi_ipaddress, svi_ipport, svi_count, svi_oid from rep_servers",
            AppDBConnectionEnum.repository);
    }

    /**
     * Does nothing on anything but a 3-tier server or while servers is null; the list includes
     * this server's own row, so the message is also sent to itself.
     */
    public static void multicastSend(final IAppMessage msg) {
        if (!AppSystem.is3TierServer()) {
            return;
        }

        // The array is captured now, so a later setServers does not change the targets of an
        // already scheduled task.
        final String[] servers = getServers();

        if (servers == null) {
            return;
        }

        AppTaskManager.global().schedule(new Runnable() {
            public void run() {
                // Names the worker thread after the anonymous class, for example
                // "AppBusinessManager$1", by cutting the package off getClass().getName().
                Thread.currentThread().setName(getClass().getName().substring((getClass().getName().lastIndexOf(".") + 1)));

                for (int i = 0; i < servers.length; i++) {
                    try {
                        int port = AppSystem.getServerPort();
                        String serverName = servers[i];
                        if (serverName != null) {
                            if (serverName.indexOf(':') > 0) {
                                // An entry such as "srv1:4000" sends to port 4000; one without a
                                // colon, or with it at position 0, keeps this server's own port.
                                port = (new Integer(serverName.substring(serverName.indexOf(':') + 1, serverName.length()))).intValue();
                            }
                        }

                        AppMessageQueue.send(servers[i], port, false, msg); // throw away the result
                    } catch (Throwable e) {
                        // A failure for one server is logged and the loop goes on with the rest.
                        AppLog.log(e);
                    }
                }
            }
        });
    }

    /**
     * Removes this application server from the list of the other servers.
     */
    protected static void removeServerFromDatabase(String hostname, int port) {
        String queryString = null;

        // With Unicode enabled the hostname is written as an N-prefixed national-character
        // literal.
        if (!AppCompilerDirectives.DONOTUSEUNICODE) {
            queryString = "delete from rep_servers where svi_hostname = N\'" + hostname + "\' and svi_ipport = " + port;
        } else {
            queryString = "delete from rep_servers where svi_hostname = \'" + hostname + "\' and svi_ipport = " + port;
        }

        AppQueryManager.executeDMLQuery(queryString, AppDBConnectionEnum.repository);
    }

    protected static void removeSessionsFromDatabase(String ipaddress, int port) {
        String queryString = null;

        if (!AppCompilerDirectives.DONOTUSEUNICODE) {
            queryString = "delete from rep_sessions where ses_server_ipaddress = N\'" + ipaddress + "\' and ses_server_ipport = "
                + port;
        } else {
            queryString = "delete from rep_sessions where ses_server_ipaddress = \'" + ipaddress + "\' and ses_server_ipport = "
                + port;
        }

        AppQueryManager.executeDMLQuery(queryString, AppDBConnectionEnum.repository);
    }

    /**
     * Adds this application server to the list of the other servers.
     */
    public static void updateServerInfo() {
        // Clearing any earlier row and sessions for the same host and port first means a restarted
        // server leaves one row rather than two.
        removeServerFromDatabase(AppSystem.getLocalHostname(), AppSystem.getServerPort());
        removeSessionsFromDatabase(AppSystem.getLocalIPAddress(), AppSystem.getServerPort());

        int weight = AppSettings.getServerSettings().getPropertyAsInt("weight", 1);

        // Weight is kept at least 1, so 0 or -3 from the settings becomes 1.
        if (weight < 1) {
            weight = 1;
        }

        int acceptConsoleClientsInt = 0;

        if (acceptConsoleClients()) {
            acceptConsoleClientsInt = 1;
        }

        boolean joinMultipleServersBoolean = joinMultipleServers();

        if (joinMultipleServersBoolean) {
            AppLog.log("System", "Running in multiple server mode.");
        }
        else {
            AppLog.log("System", "Running in single server mode.");
        }

        int joinMultipleServersInt = 0;

        if (joinMultipleServersBoolean) {
            joinMultipleServersInt = 1;
        }

        String hostname = AppSystem.getLocalHostname();
        String ipaddress = AppSystem.getLocalIPAddress();
        int port = AppSystem.getServerPort();

        serverID = AppOIDFactory.create().longValue();

        String queryString = null;

        if (!AppCompilerDirectives.DONOTUSEUNICODE) {
            // Inserted with svi_lockseq 1 and svi_count 0.
            queryString = "insert into rep_servers(" + "svi_oid, " + "svi_lockseq, " + "svi_ipaddress, " + "svi_hostname, "
                + "svi_ipport, " + "svi_weight, " + "svi_acceptConsoleClients, " + "svi_joinmultipleservers, " + "svi_count"
                + ") values (" + serverID + ",1," + "N\'" + ipaddress + "\'," + "N\'" + hostname + "\'," + port + "," + weight + ","
                + acceptConsoleClientsInt + "," + joinMultipleServersInt + "," + 0 + ")";
        } else {
            queryString = "insert into rep_servers(" + "svi_oid, " + "svi_lockseq, " + "svi_ipaddress, " + "svi_hostname, "
                + "svi_ipport, " + "svi_weight, " + "svi_acceptConsoleClients, " + "svi_joinmultipleservers, " + "svi_count"
                + ") values (" + serverID + ",1," + "\'" + ipaddress + "\'," + "\'" + hostname + "\'," + port + "," + weight + ","
                + acceptConsoleClientsInt + "," + joinMultipleServersInt + "," + 0 + ")";

        }

        AppQueryManager.executeDMLQuery(queryString, AppDBConnectionEnum.repository);

        AppRecordset rs = getServerRecordset();

        int rows = rs.getRecordCount();

        // The field objects are fetched once; each moveNext advances the recordset, and the same
        // fields are read again for the next row.
        AppField hostnameField = rs.getFields()[0];
        AppField portField = rs.getFields()[2];

        Vector serverAddresses = new Vector();

        for (int i = 0; i < rows; i++) {
            // Each row becomes "hostname:port", for example "srv1:4000", which multicastSend later
            // splits at the colon.
            serverAddresses.addElement(hostnameField.getString() + ":" + portField.getInt());

            rs.moveNext();
        }

        rs.release();

        String[] serverAddressesStringArray = new String[serverAddresses.size()];

        serverAddresses.copyInto(serverAddressesStringArray);

        // Replaces the whole array, so tasks that already captured the old one keep using it.
        setServers(serverAddressesStringArray);
    }

    public void ping() {
        // Instance form of the static Ping, with the same behaviour.
        Ping();
    }

}
