package com.hp.ifc.rep;

import java.io.File;

/**
 * The local settings files: the user settings (accounts of the user, folders, options) in the
 * user's home folder, and the server settings (database accounts, services of the application
 * server) in the working folder. A program may name another file with -SETTINGS=file (or
 * /SETTINGS=file) on its command line.
 */
public class AppSettings
{
	private static final String USER_FILE = "UserSettings.properties";
	private static final String SERVER_FILE = "ServerSettings.properties";

	/**
	 * The settings of the user.
	 */
	public static AppSettingsGroup USER_SETTINGS =
		AppSettingsGroup.open(System.getProperty("user.home") + File.separator + USER_FILE);

	/**
	 * The settings of the application server.
	 */
	public static AppSettingsGroup SERVER_SETTINGS =
		AppSettingsGroup.open(System.getProperty("user.dir") + File.separator + SERVER_FILE);

	public static final String REVISION = "$Revision: 1 $";

	private AppSettings()
	{
	}

	/**
	 * @return the settings file given on the command line, or null
	 */
	private static String getSettingsFile(String[] args)
	{
		if (args != null)
		{
			for (int i = 0; i < args.length; i++)
			{
				// Only the prefix ignores case: "-settings=My.props" matches, and the file name
				// keeps its own case.
				String upper = args[i].toUpperCase();
				if (upper.startsWith("-SETTINGS=") || upper.startsWith("/SETTINGS="))
				{
					// Both prefixes are ten characters long, so cutting by the length of the dash
					// form also strips the slash form.
					return args[i].substring("-SETTINGS=".length());
				}
			}
		}
		return null;
	}

	/**
	 * Reads the user settings again, from the file given on the command line if any.
	 */
	public static synchronized void initializeUser(String[] args)
	{
		String file = getSettingsFile(args);
		// This replaces the group object, so code that kept the old USER_SETTINGS still sees the
		// file read before.
		USER_SETTINGS = AppSettingsGroup.open((file != null) ? file
			: System.getProperty("user.home") + File.separator + USER_FILE);
	}

	/**
	 * Reads the server settings again, from the file given on the command line if any.
	 */
	public static synchronized void initializeServer(String[] args)
	{
		String file = getSettingsFile(args);
		SERVER_SETTINGS = AppSettingsGroup.open((file != null) ? file
			: System.getProperty("user.dir") + File.separator + SERVER_FILE);
	}

	/**
	 * @return the server settings
	 */
	public static AppSettingsGroup getServerSettings()
	{
		return SERVER_SETTINGS;
	}

	/**
	 * @return the server settings, read from the file given on the command line if any
	 */
	public static AppSettingsGroup getServerSettings(String[] args)
	{
		// Without a settings argument, the group read when the class loaded is kept and not read
		// again.
		if (getSettingsFile(args) != null)
		{
			initializeServer(args);
		}
		return SERVER_SETTINGS;
	}

	/**
	 * @return the accounts of the current user (one subgroup an account; the property
	 *         "default" names the default account)
	 */
	public static AppSettingsGroup getCUAccounts()
	{
		// The subgroup is made in memory when it is missing, so this never returns null; it
		// reaches the file only through save().
		return USER_SETTINGS.getSubGroup("Accounts", true);
	}

	/**
	 * @return the installation folder, ending with a separator
	 */
	public static String getRootFolder()
	{
		return withSeparator(USER_SETTINGS.getProperty("ProductInstallDir", System.getProperty("user.dir")));
	}

	/**
	 * @return the data folder of the user, ending with a separator
	 */
	public static String getUserFolder()
	{
		return withSeparator(USER_SETTINGS.getProperty("ProductDataDir", System.getProperty("user.home")));
	}

	/**
	 * The folder must not be null; both callers pass a non-null default.
	 */
	private static String withSeparator(String folder)
	{
		return folder.endsWith(File.separator) ? folder : folder + File.separator;
	}
}
