package com.hp.ifc.wf;

import com.hp.ifc.bus.AppServerSession;
import com.hp.ifc.bus.common.AppLoginArguments;
import com.hp.ifc.bus.common.AppLoginResult;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.util.AppLog;

import java.util.Hashtable;

/**
 * Keeps the sessions of this program. On the server: the sessions of the logged in accounts by
 * ID (each also recorded in the session table), and the system session the server works with.
 * On a client: the session it logged in with. Logins go through the server session service.
 */
public final class AppWorkflowManager
{
	public static final String REVISION = "$Revision: 1 $";

	/** server: the sessions by ID */
	private static final Hashtable sessions = new Hashtable();
	/** sessions bound to the thread serving them */
	private static final Hashtable threadSessions = new Hashtable();
	private static AppSession systemSession;
	/** client: the session of this program */
	private static AppSession defaultSession;
	/** login arguments of the client session, to reconnect */
	private static AppLoginArguments lastLogin;
	private static int lastID = 0;

	private AppWorkflowManager()
	{
	}

	/*========================================================================
	 * server side
	 *======================================================================*/

	/**
	 * Creates and registers the session of a login (called on the server) and records it in the
	 * session table.
	 */
	public static AppSession newSession(int lcid, AppApplAccount account, AppRoleInfo roleInfo, String hostName, int ipPort)
	{
		AppSession session;
		// Picking the ID and registering it under one lock keeps two logins from getting the same
		// ID.
		synchronized (sessions)
		{
			int id = nextID();
			session = new AppSession(id, lcid, account, roleInfo, hostName, ipPort);
			sessions.put(new Integer(id), session);
		}
		// If the session table insert fails the registration is undone, so no registered session
		// is missing from the table.
		try
		{
			new AppServerSession().insertSession(new Integer(session.getID()), account == null ? null : account.getID(),
				hostName, new Integer(ipPort), account != null && account.getIntegration());
		}
		catch (RuntimeException e)
		{
			synchronized (sessions)
			{
				sessions.remove(new Integer(session.getID()));
			}
			throw e;
		}
		return session;
	}

	/**
	 * A session ID not used by a registered session: the time in seconds, made unique.
	 */
	private static int nextID()
	{
		// Seconds masked to 30 bits keep the ID positive; the value wraps about every 34 years.
		// Two logins in the same second get t and t+1.
		int id = (int) ((System.currentTimeMillis() / 1000L) & 0x3fffffff);
		if (id <= lastID)
			id = lastID + 1;
		// Skips IDs still in use, including the system session's.
		while (sessions.containsKey(new Integer(id)) || (systemSession != null && systemSession.getID() == id))
			id++;
		lastID = id;
		return id;
	}

	public static void setSystemSession(AppSession session)
	{
		systemSession = session;
	}

	/**
	 * The session the server works with for itself; on a client the session of the program.
	 */
	public static AppSession getSystemSession()
	{
		if (systemSession != null)
			return systemSession;
		return defaultSession;
	}

	public static AppSession getSession(Integer id)
	{
		return id == null ? null : getSession(id.intValue());
	}

	/**
	 * Returns the session with the ID: a registered session, the system session or the session
	 * of this client.
	 */
	public static AppSession getSession(int id)
	{
		// Registered sessions win over the system session, which wins over the client session.
		AppSession s = (AppSession) sessions.get(new Integer(id));
		if (s != null)
			return s;
		if (systemSession != null && systemSession.getID() == id)
			return systemSession;
		if (defaultSession != null && defaultSession.getID() == id)
			return defaultSession;
		return null;
	}

	public static int getNrOfSessions()
	{
		return sessions.size();
	}

	/**
	 * Removes the session from the registered sessions and from the session table.
	 */
	public static void logout(int id)
	{
		AppSession s;
		synchronized (sessions)
		{
			// Only a session actually registered is removed from the table, so a repeated logout
			// does nothing.
			s = (AppSession) sessions.remove(new Integer(id));
		}
		if (s != null)
		{
			// Drops thread bindings, so getCurrentSession no longer returns the logged out
			// session.
			unbind(s);
			new AppServerSession().removeSession(new Integer(id));
		}
	}

	/**
	 * Binds the session to the current thread: the session the thread serves.
	 */
	public static void setCurrentSession(AppSession session)
	{
		// Null unbinds the thread, since a Hashtable cannot hold null.
		if (session == null)
			threadSessions.remove(Thread.currentThread());
		else
			threadSessions.put(Thread.currentThread(), session);
	}

	private static void unbind(AppSession s)
	{
		// Hashtable methods lock the table itself, so setCurrentSession cannot change it during
		// the scan.
		synchronized (threadSessions)
		{
			java.util.Enumeration e = threadSessions.keys();
			while (e.hasMoreElements())
			{
				Object t = e.nextElement();
				if (threadSessions.get(t) == s)
					threadSessions.remove(t);
			}
		}
	}

	/**
	 * The session of the current thread: the one bound to it, else the session of this client,
	 * else the system session.
	 */
	public static AppSession getCurrentSession()
	{
		// Unlike getSystemSession, the client session comes before the system session here.
		AppSession s = (AppSession) threadSessions.get(Thread.currentThread());
		if (s != null)
			return s;
		if (defaultSession != null)
			return defaultSession;
		return systemSession;
	}

	/*========================================================================
	 * logins
	 *======================================================================*/

	public static AppSession begin(String applAccountName, String applPassword)
	{
		return begin(applAccountName, applPassword, false);
	}

	/**
	 * Opens a session on this server for the account (a login from within the server).
	 */
	public static AppSession begin(String applAccountName, String applPassword, boolean interactive)
	{
		AppLoginArguments lArg = new AppLoginArguments();
		lArg.applAccountName = applAccountName;
		lArg.applPassword = applPassword;
		lArg.interactive = interactive;
		lArg.lcid = 0;
		lArg.clientTime = new AppCalendar().toDouble();
		lArg.versionClient = AppVersionInfo.getApplicationVersion().toLongVersionString();
		AppLoginResult result = new AppServerSession().localLogin(lArg);
		// Set on the returned session, since the flag is not taken from the login arguments.
		result.session.setInteractive(interactive);
		return result.session;
	}

	public static AppSession begin(boolean wantExit, AppApplAccount account, int callbackPort)
	{
		return begin(wantExit, account, callbackPort, null, null);
	}

	/**
	 * Logs the account in on its server (through the server session service) and makes the
	 * session the session of this program. wantExit tells that the program ends with the session.
	 */
	public static AppSession begin(boolean wantExit, AppApplAccount account, int callbackPort, String licenseKey, String annotation)
	{
		// The server address is set before login asks for the proxy.
		useServerOf(account);
		AppLoginArguments lArg = new AppLoginArguments();
		lArg.applAccountName = account.getApplAccountName();
		lArg.applPassword = account.getApplPassword();
		lArg.interactive = true;
		lArg.applicationAccountOnly = false;
		lArg.lcid = 0;
		lArg.hostName = AppSystem.getLocalHostname();
		lArg.ipPort = callbackPort;
		lArg.licenseKey = licenseKey;
		lArg.licenseAnnotation = annotation;
		lArg.clientTime = new AppCalendar().toDouble();
		lArg.versionClient = AppVersionInfo.getApplicationVersion().toLongVersionString();
		AppSession session = login(lArg);
		// Kept only after a successful login, so a failed login leaves the earlier arguments for
		// reconnect.
		lastLogin = lArg;
		defaultSession = session;
		AppSystem.setConnected(true);
		return session;
	}

	private static AppSession login(AppLoginArguments lArg)
	{
		IAppServerSession server = (IAppServerSession) AppORB.proxyOf(IAppServerSession.class);
		AppLoginResult result = server.login(lArg);
		// The OID high part is taken only on a three-tier client and only when positive.
		if (AppSystem.is3TierClient() && result.highForOID > 0)
			AppOIDFactory.setHighForOID(result.highForOID);
		return result.session;
	}

	/**
	 * Asks the server of the account whether the account has to log in explicitly (with a
	 * logon dialog).
	 */
	public static boolean explicitLoginNeeded(AppApplAccount account)
	{
		useServerOf(account);
		return ((IAppServerSession) AppORB.proxyOf(IAppServerSession.class)).explicitLoginNeeded();
	}

	/** Makes the account's server, where it names one, the server the client calls. */
	private static void useServerOf(AppApplAccount account)
	{
		if (account != null && account.getApplServer() != null && account.getApplServer().length() > 0)
			AppORB.setDefaultServerAddress(account.getApplServer());
	}

	/**
	 * Logs the session in again with the arguments of its first login.
	 */
	static void reconnect(AppSession session)
	{
		// Without an earlier client login there are no arguments, and nothing happens.
		if (lastLogin == null)
			return;
		// Only the client time is renewed; the other arguments are those of the first login.
		lastLogin.clientTime = new AppCalendar().toDouble();
		AppSession fresh = login(lastLogin);
		// The caller's object takes the new identity, so references to it stay valid and its
		// listeners are told.
		session.takeOver(fresh);
		// Becomes the client session unless another session already is.
		if (defaultSession == null || defaultSession == session)
			defaultSession = session;
	}

	/**
	 * Ends the session: a session of the server is logged out there; a client's session is
	 * logged out through the server session service.
	 */
	static void end(AppSession session)
	{
		// A session kept by this program is logged out locally, others through the server session
		// service.
		if (session.isServerSide() || sessions.get(new Integer(session.getID())) == session)
		{
			logout(session.getID());
			return;
		}
		try
		{
			((IAppServerSession) AppORB.proxyOf(IAppServerSession.class)).logout(session.getID());
		}
		catch (RuntimeException e)
		{
			// A failed remote logout is only logged, so the client session is still cleared.
			AppLog.log(e);
		}
		if (defaultSession == session)
			defaultSession = null;
	}
}
