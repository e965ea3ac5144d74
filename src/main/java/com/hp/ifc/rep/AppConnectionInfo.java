package com.hp.ifc.rep;

import java.util.Hashtable;

/**
 * A database connection of the program: the repository database (connection store 1) or the
 * data store (11). The connections come in database accounts kept in the server settings
 * (group "Database Accounts", one subgroup an account, its property "default" naming the
 * account used); an account names the SQL dialect and the provider and has a subgroup per
 * connection store with user, password, host, port, instance and the size of the connection
 * pool.
 */
public class AppConnectionInfo
{
	private static final String ACCOUNTS = "Database Accounts";

	/**
	 * The key of the account in use, which setCurrentAccount may set apart from the stored
	 * default. When it is null, load finds no account.
	 */
	private static String currentAccount;
	/** the connections of the account used; read on first use when nobody initialized them */
	private static Hashtable connections = null;

	private final String accountName;
	private final int sqlDialect;
	private final String provider;
	private final String username;
	private final String password;
	private final String host;
	private final String port;
	private final String instance;
	private final int minConnections;
	private final int maxConnections;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Host, port and instance fall back to "" and both pool sizes to 1. User and password have no
	 * fallback.
	 */
	private AppConnectionInfo(AppSettingsGroup account, AppSettingsGroup store)
	{
		accountName = account.getProperty("Account Name");
		sqlDialect = account.getPropertyAsInt("SQL Dialect", 0);
		provider = account.getProperty("Provider");
		username = store.getProperty("User");
		password = store.getProperty("Password");
		host = store.getProperty("Host", "");
		port = store.getProperty("Port", "");
		instance = store.getProperty("Instance", "");
		minConnections = store.getPropertyAsInt("Min Connections", 1);
		maxConnections = store.getPropertyAsInt("Max Connections", 1);
	}

	private static AppSettingsGroup getAccounts()
	{
		return AppSettings.getServerSettings().getSubGroup(ACCOUNTS, true);
	}

	/**
	 * Reads the connections of the default account.
	 */
	public static synchronized void initialize()
	{
		currentAccount = getCurrentDefault();
		load();
	}

	/**
	 * Reads the server settings file again and the connections of the default account.
	 */
	public static synchronized void reinitialize()
	{
		// The settings are read again first, because initialize takes the default account from
		// them.
		AppSettings.initializeServer(new String[] { "-SETTINGS=" + AppSettings.getServerSettings().toString() });
		initialize();
	}

	private static void load()
	{
		// The table is replaced before the account is looked up. A null or unknown account
		// therefore leaves no connections, rather than those of the account used before, and get
		// then returns null.
		connections = new Hashtable();
		AppSettingsGroup account = (currentAccount == null) ? null : getAccounts().getSubGroup(currentAccount, false);
		if (account == null)
		{
			return;
		}
		// Only these two stores are read. A store without a subgroup in the account gets no entry.
		int[] stores = { AppDBConnectionEnum.repository, AppDBConnectionEnum.datastore };
		for (int i = 0; i < stores.length; i++)
		{
			AppSettingsGroup store = account.getSubGroup(String.valueOf(stores[i]), false);
			if (store != null)
			{
				// Keys are Integer, as get and getKeys look them up.
				connections.put(new Integer(stores[i]), new AppConnectionInfo(account, store));
			}
		}
	}

	/**
	 * @return the connection of the connection store in the account used, or null
	 */
	public static synchronized AppConnectionInfo get(int connectionStore)
	{
		// On first use without initialize, the connections of the default account are read.
		if (connections == null)
			initialize();
		return (AppConnectionInfo) connections.get(new Integer(connectionStore));
	}

	/**
	 * @return the connection stores of the account used (Integer)
	 */
	public static synchronized Object[] getKeys()
	{
		if (connections == null)
			initialize();
		Object[] keys = new Object[connections.size()];
		int i = 0;
		for (java.util.Enumeration e = connections.keys(); e.hasMoreElements();)
		{
			keys[i++] = e.nextElement();
		}
		return keys;
	}

	/**
	 * @return the key of the default account, or null
	 */
	public static String getCurrentDefault()
	{
		return getAccounts().getProperty("default");
	}

	/**
	 * Makes an account the default account and stores that.
	 */
	public static synchronized void setCurrentDefault(String key)
	{
		// The account in use and its loaded connections stay as they are until initialize or
		// setCurrentAccount runs.
		getAccounts().setProperty("default", key);
		AppSettings.getServerSettings().save();
	}

	/**
	 * Uses another account in this program (the default stays as it is).
	 */
	public static synchronized void setCurrentAccount(String key)
	{
		currentAccount = key;
		load();
	}

	/**
	 * Stores a database account.
	 * @param key the account to change; null for a new account
	 * @param makeDefault true to make it the default account
	 * @return the key of the account
	 */
	public static synchronized String createDBAccount(String key, boolean makeDefault, String accountName,
		int sqlDialect, String provider,
		String dataUser, String dataPassword, String dataHost, String dataPort, String dataInstance,
		int dataMinConnections, int dataMaxConnections,
		String repositoryUser, String repositoryPassword, String repositoryHost, String repositoryPort,
		String repositoryInstance, int repositoryMinConnections, int repositoryMaxConnections)
	{
		AppSettingsGroup accounts = getAccounts();
		if (key == null)
		{
			// A new key starts after the number of existing accounts and counts up until it is
			// unused. With two accounts "Account3" is tried first, then "Account4", and so on.
			String[] names = accounts.getSubGroupNames();
			int n = (names == null) ? 0 : names.length;
			do
			{
				key = "Account" + (++n);
			}
			while (accounts.getSubGroup(key, false) != null);
		}
		// An existing account is kept and its properties are overwritten.
		AppSettingsGroup account = accounts.getSubGroup(key, true);
		account.setProperty("Account Name", accountName);
		account.setProperty("SQL Dialect", String.valueOf(sqlDialect));
		account.setProperty("Provider", provider);
		setStore(account.getSubGroup(String.valueOf(AppDBConnectionEnum.datastore), true), dataUser, dataPassword,
			dataHost, dataPort, dataInstance, dataMinConnections, dataMaxConnections);
		setStore(account.getSubGroup(String.valueOf(AppDBConnectionEnum.repository), true), repositoryUser,
			repositoryPassword, repositoryHost, repositoryPort, repositoryInstance, repositoryMinConnections,
			repositoryMaxConnections);
		// The loaded connections are not read again here.
		if (makeDefault)
		{
			accounts.setProperty("default", key);
		}
		AppSettings.getServerSettings().save();
		return key;
	}

	private static void setStore(AppSettingsGroup store, String user, String password, String host, String port,
		String instance, int minConnections, int maxConnections)
	{
		store.setProperty("User", user);
		store.setProperty("Password", password);
		store.setProperty("Host", host);
		store.setProperty("Port", port);
		store.setProperty("Instance", instance);
		store.setProperty("Min Connections", String.valueOf(minConnections));
		store.setProperty("Max Connections", String.valueOf(maxConnections));
	}

	/**
	 * Removes a database account.
	 */
	public static synchronized void deleteDBAccount(String key)
	{
		AppSettingsGroup accounts = getAccounts();
		accounts.deleteSubGroup(key);
		// The key must not be null.
		if (key.equals(accounts.getProperty("default")))
		{
			// The default is cleared so that it does not name a removed account.
			accounts.setProperty("default", (String) null);
		}
		AppSettings.getServerSettings().save();
	}

	public String getAccountName()
	{
		return accountName;
	}

	/**
	 * @return the SQL dialect (AppSQLDialectEnum)
	 */
	public int getSQLDialect()
	{
		return sqlDialect;
	}

	public String getProvider()
	{
		return provider;
	}

	public String getUsername()
	{
		return username;
	}

	public String getPassword()
	{
		return password;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}

	public String getInstance()
	{
		return instance;
	}

	public int getMinConnections()
	{
		return minConnections;
	}

	public int getMaxConnections()
	{
		return maxConnections;
	}
}
