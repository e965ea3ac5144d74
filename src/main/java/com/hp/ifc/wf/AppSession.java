package com.hp.ifc.wf;

import com.hp.ifc.bus.ps.IAppServerEntity;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The session of one logged in application account: its ID on the server, its account, role
 * and locale, and the entity homes through which it reaches the objects. It is created on the
 * server at login (AppWorkflowManager.newSession) and handed to the client; the queries and saves
 * of its objects go to the server's entity service with its ID.
 */
public class AppSession implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	/** entity of the application accounts */
	private static final long ACCOUNT_ENTITY = 201L;
	/** time zone of an application account */
	private static final long ACCOUNT_TIME_ZONE = 281483296244214L;
	/** entity of the persons */
	private static final long PERSON_ENTITY = 555155484L;
	/** application account of a person */
	private static final long PERSON_ACCOUNT = 642973697L;
	/** cache entry of the roles */
	private static final long ROLES_CACHE = 202L;

	private int id;
	private int locale;
	private AppApplAccount applAccount;
	private AppRoleInfo roleInfo;
	private String hostName;
	private int ipPort;
	private boolean interactive = true;
	private boolean dmlLogging = false;
	private boolean rolesModified = false;
	private boolean findExactSearchcode = false;
	private AppOID currentPerson;
	private final Hashtable properties = new Hashtable();

	/** true for the object kept by the server (not a copy handed to a client) */
	private transient boolean serverSide = false;
	/**
	 * Transient fields are not part of a serialized copy, so a copy handed to a client starts with
	 * ended false, no homes and no listeners.
	 */
	private transient boolean ended = false;
	private transient Hashtable homes;
	private transient Vector listeners;

	public AppSession()
	{
	}

	AppSession(int id, int locale, AppApplAccount applAccount, AppRoleInfo roleInfo, String hostName, int ipPort)
	{
		this.id = id;
		this.locale = locale;
		this.applAccount = applAccount;
		this.roleInfo = roleInfo;
		this.hostName = hostName;
		this.ipPort = ipPort;
		// Only this constructor sets serverSide; the public constructor and deserialized copies
		// leave it false, so setDMLLogging sends those through the server session service.
		this.serverSide = true;
	}

	/*========================================================================
	 * identity
	 *======================================================================*/

	public int getID()
	{
		return id;
	}

	public AppApplAccount getApplAccount()
	{
		return applAccount;
	}

	public AppOID getAccountID()
	{
		return applAccount == null ? null : applAccount.getID();
	}

	public AppRoleInfo getRoleInfo()
	{
		return roleInfo;
	}

	public AppDictionary getDictionary()
	{
		return AppDictionary.getInstance(locale);
	}

	public int getLocale()
	{
		return locale;
	}

	public void setLocale(int locale)
	{
		this.locale = locale;
	}

	public String getHostName()
	{
		return hostName;
	}

	public int getIPPort()
	{
		return ipPort;
	}

	public boolean isInteractive()
	{
		return interactive;
	}

	void setInteractive(boolean b)
	{
		interactive = b;
	}

	boolean isServerSide()
	{
		return serverSide;
	}

	boolean isEnded()
	{
		return ended;
	}

	/** takes over the identity of the session the server gave at a new login */
	void takeOver(AppSession other)
	{
		id = other.id;
		locale = other.locale;
		applAccount = other.applAccount;
		roleInfo = other.roleInfo;
		currentPerson = other.currentPerson;
		// Cleared so that end() logs out the new server session again.
		ended = false;
		// The homes are dropped and rebuilt by the next getEntityHome, each initialized with this
		// session under its new identity.
		homes = null;
		fireSessionChanged();
	}

	public Object getProperty(String name)
	{
		return properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		// A null value removes the property, since a Hashtable cannot hold null.
		if (value == null)
			properties.remove(name);
		else
			properties.put(name, value);
	}

	/** the person object of the account, set by defineCurrentPerson */
	public AppOID getCurrentPerson()
	{
		return currentPerson;
	}

	/**
	 * Looks up the person whose application account is the account of this session.
	 */
	public void defineCurrentPerson()
	{
		// Cleared first, so a skipped or failed lookup leaves no person from an earlier account.
		currentPerson = null;
		if (getAccountID() == null || AppObjectModel.getEntityInfo(PERSON_ENTITY) == null)
			return;
		AppEntityHome persons = getEntityHome(PERSON_ENTITY);
		AppRecordset rs = persons.load(new AppAttributeSelection(persons.getEntityInfo().getPrimaryKeyID()),
			new AppWhere(PERSON_ACCOUNT, getAccountID()), false);
		if (rs != null)
		{
			// Only a single matching person counts; none or several leave currentPerson null.
			if (rs.getRecordCount() == 1)
			{
				rs.moveFirst();
				currentPerson = new AppOID(rs.getField(0).getLong());
			}
			// Released whether or not a row was read.
			rs.release();
		}
	}

	/*========================================================================
	 * homes
	 *======================================================================*/

	public AppEntityHome getEntityHome(long entity)
	{
		return getEntityHome(AppOIDPool.getOID(entity));
	}

	/**
	 * Returns the home of the entity in this session (the class named after the entity's class
	 * with "Home" appended, or AppEntityHome); null for an unknown entity.
	 */
	public synchronized AppEntityHome getEntityHome(AppOID entity)
	{
		if (entity == null)
			return null;
		// Built lazily because homes is transient and null after deserialization or takeOver.
		if (homes == null)
			homes = new Hashtable();
		AppEntityHome home = (AppEntityHome) homes.get(entity);
		if (home != null)
			return home;
		AppEntityInfo info = AppObjectModel.getEntityInfo(entity);
		if (info == null)
			return null;
		String name = info.getClassName();
		// For example class "x.Order" gives "x.OrderHome"; an entity without a class name passes
		// null.
		Class c = AppEntityHome.loadClass(name == null ? null : name + "Home", AppEntityHome.class);
		if (c != null)
		{
			try
			{
				home = (AppEntityHome) c.newInstance();
			}
			catch (Exception e)
			{
				// A home class that cannot be instantiated falls back to the plain AppEntityHome
				// below.
				home = null;
			}
		}
		if (home == null)
			home = new AppEntityHome();
		// Stored before init, so a getEntityHome for the same entity made from init on this thread
		// gets this instance instead of building another.
		homes.put(entity, home);
		home.init(this, info);
		return home;
	}

	/*========================================================================
	 * server access
	 *======================================================================*/

	private static IAppServerEntity server()
	{
		return (IAppServerEntity) AppORB.proxyOf(IAppServerEntity.class);
	}

	/**
	 * Runs the select (or count) query on the server within this session.
	 */
	public AppRecordset find(AppQuery query)
	{
		return server().find(id, query);
	}

	/**
	 * Writes the queries on the server in one transaction; entity is the entity whose server
	 * logic handles them, params extra data for that logic.
	 */
	public void save(long entity, Object params, AppQuery[] queries)
	{
		server().save(id, entity, params, queries);
	}

	/*========================================================================
	 * settings of the session
	 *======================================================================*/

	/**
	 * Stores the time zone in the account of this session.
	 */
	public void saveTimeZone(AppOID timeZone)
	{
		if (applAccount != null)
			applAccount.setTimeZone(timeZone);
		// The local account gets the time zone even when it has no ID; only the server write needs
		// the ID.
		if (getAccountID() == null)
			return;
		AppEntityHome accounts = getEntityHome(ACCOUNT_ENTITY);
		IAppEntity account = accounts.open(getAccountID(), new AppAttributeSelection(ACCOUNT_TIME_ZONE), false);
		if (account == null)
			return;
		account.beginEdit(false);
		account.setValue(ACCOUNT_TIME_ZONE, timeZone, false);
		// Saved only when the value differs, but the listeners are told in either case.
		if (account.isChanged())
			account.saveEdit();
		fireSessionChanged();
	}

	/**
	 * Switches the logging of the data changes of this session in the server log.
	 */
	public void setDMLLogging(boolean on)
	{
		// A client copy asks the server to switch its own object; getDMLLogging on the copy still
		// returns this unchanged field.
		if (serverSide)
			dmlLogging = on;
		else
			((IAppServerSession) AppORB.proxyOf(IAppServerSession.class)).setDMLLogging(new Integer(id), on);
	}

	public boolean getDMLLogging()
	{
		return dmlLogging;
	}

	/**
	 * Makes the server read the roles again.
	 */
	public void setRoleCacheUnfresh()
	{
		AppCacheManager.setAsUnFresh(AppOIDPool.getOID(ROLES_CACHE), true);
	}

	public boolean getRolesModified()
	{
		return rolesModified;
	}

	public void setRolesModified(boolean b)
	{
		rolesModified = b;
	}

	/** searches on a search code look for the exact code instead of codes starting with it */
	public void setFindExactSearchcode(boolean b)
	{
		findExactSearchcode = b;
	}

	public boolean getFindExactSearchcode()
	{
		return findExactSearchcode;
	}

	/*========================================================================
	 * listeners
	 *======================================================================*/

	/**
	 * Adds a listener; objects implementing IAppSessionListener are told of the changes of the
	 * session.
	 */
	public synchronized void addSessionListener(Object listener)
	{
		if (listeners == null)
			listeners = new Vector();
		if (listener != null && !listeners.contains(listener))
			listeners.addElement(listener);
	}

	public synchronized void removeSessionListener(Object listener)
	{
		if (listeners != null)
			listeners.removeElement(listener);
	}

	void fireSessionChanged()
	{
		Object[] l;
		synchronized (this)
		{
			if (listeners == null)
				return;
			// Copied under the lock and called outside it, so a listener may add or remove
			// listeners while being told.
			l = new Object[listeners.size()];
			listeners.copyInto(l);
		}
		for (int i = 0; i < l.length; i++)
			if (l[i] instanceof IAppSessionListener)
				((IAppSessionListener) l[i]).sessionChanged(this);
	}

	/*========================================================================
	 * connection
	 *======================================================================*/

	/**
	 * Logs the session in again after the connection to the server was lost.
	 */
	public void reconnect()
	{
		AppWorkflowManager.reconnect(this);
	}

	/**
	 * Logs the session out on the server; the session object can no longer be used.
	 */
	public void disconnect()
	{
		end();
	}

	/**
	 * Ends the session: logs it out on the server.
	 */
	public void end()
	{
		if (ended)
			return;
		// Set before the logout, so a second end() does nothing even if this logout throws.
		ended = true;
		AppWorkflowManager.end(this);
	}

	public String toString()
	{
		return "AppSession[" + id + (applAccount == null ? "" : ", " + applAccount.getApplAccountName()) + "]";
	}
}
