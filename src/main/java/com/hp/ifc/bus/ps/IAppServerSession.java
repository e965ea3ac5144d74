package com.hp.ifc.bus.ps;

import com.hp.ifc.bus.common.AppLoginArguments;
import com.hp.ifc.bus.common.AppLoginResult;

/**
 * The session service of an application server: login and logout of clients, the list of the
 * servers, the server's time and its shutdown.
 */
public interface IAppServerSession {
    /**
     * There are two logins. The one taking AppLoginArguments returns the session together with the
     * item versions. The one taking a name and password returns only a session id, which the calls
     * taking a sessionId (logout, setDMLLogging) expect.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** Checks that the server answers. */
    void ping();

    /** The servers a client may use ("host:port"), best first. */
    String[] getServers(boolean fromClient);

    /** All servers ("host:port"). */
    String[] getAllServers();

    /** Logs a client in. */
    AppLoginResult login(AppLoginArguments arguments);

    /** Logs the account in; returns the id of the session. */
    int login(String applAccountName, String applPassword);

    /** Logs the session out. */
    void logout(int sessionId);

    /** Stops the server (an administrator's account is needed). */
    void stopServer(String admin, String pwd);

    /** Whether the accounts of this server must log in with the logon dialog. */
    boolean explicitLoginNeeded();

    /** Switches the DML logging of the session. */
    void setDMLLogging(Integer sessionId, boolean on);

    /** The UTC time of the server in milliseconds. */
    long getServerTime();
}
