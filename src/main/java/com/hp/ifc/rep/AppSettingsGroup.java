package com.hp.ifc.rep;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * A group of settings in a settings file: named properties and named subgroups. A settings file
 * is a properties file whose keys are the paths of the properties, the groups separated by
 * slashes (smtp/activated); a key ending with a slash marks a subgroup.
 */
public class AppSettingsGroup
{
	private final Store store;
	private final String path;
	private final String name;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The settings file of a group and its subgroups.
	 */
	private static final class Store
	{
		final File file;
		final Properties properties = new Properties();

		Store(File file)
		{
			this.file = file;
		}
	}

	/**
	 * Reads a settings file; a file that does not exist gives empty settings, which save()
	 * writes.
	 * @param fileName the settings file
	 */
	public static AppSettingsGroup open(String fileName)
	{
		Store store = new Store(new File(fileName));
		// A missing file is not an error: the group starts empty, and save() creates the file and
		// its folders.
		if (store.file.exists())
		{
			try
			{
				InputStream in = new FileInputStream(store.file);
				try
				{
					store.properties.load(in);
				}
				finally
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				// The read failure is rethrown as AppException, with the file name and the cause
				// text.
				throw new AppException("Settings file " + fileName + " cannot be read: " + e.getMessage());
			}
		}
		return new AppSettingsGroup(store, "", store.file.getName());
	}

	private AppSettingsGroup(Store store, String path, String name)
	{
		this.store = store;
		this.path = path;
		this.name = name;
	}

	/**
	 * @return the name of the group
	 */
	public String getGroupName()
	{
		return name;
	}

	/**
	 * @return the value of the property, or null
	 */
	public String getProperty(String key)
	{
		// Keys are full paths: in subgroup "smtp", key "activated" reads "smtp/activated".
		return store.properties.getProperty(path + key);
	}

	/**
	 * @return the value of the property, or the default when it is not set
	 */
	public String getProperty(String key, String defaultValue)
	{
		String value = getProperty(key);
		return (value == null) ? defaultValue : value;
	}

	/**
	 * @return the value of the property as a number; 0 when it is not set or no number
	 */
	public int getPropertyAsInteger(String key)
	{
		return getPropertyAsInt(key, 0);
	}

	/**
	 * @return the value of the property as a number, or the default when it is not set or no
	 *         number
	 */
	public int getPropertyAsInt(String key, int defaultValue)
	{
		String value = getProperty(key);
		if (value == null)
		{
			return defaultValue;
		}
		try
		{
			// Blanks around the number are allowed, so " 25 " gives 25; "25a" or a value outside
			// the int range gives the default.
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * @return true if the property is "true" (in any case), the default when it is not set
	 */
	public boolean getPropertyAsBoolean(String key, boolean defaultValue)
	{
		String value = getProperty(key);
		// Any other value is false, for example "yes" or "1".
		return (value == null) ? defaultValue : value.trim().equalsIgnoreCase("true");
	}

	/**
	 * Sets a property; null removes it.
	 */
	public void setProperty(String key, String value)
	{
		if (value == null)
		{
			// Only this exact key is removed; subgroup markers and keys below them stay.
			store.properties.remove(path + key);
		}
		else
		{
			store.properties.setProperty(path + key, value);
		}
	}

	public void setProperty(String key, Boolean value)
	{
		setProperty(key, (value == null) ? null : value.toString());
	}

	/**
	 * @return the subgroup; it is made (in memory) when it does not exist
	 */
	public AppSettingsGroup getSubGroup(String subGroup)
	{
		return getSubGroup(subGroup, true);
	}

	/**
	 * @param create true to make the subgroup when it does not exist
	 * @return the subgroup, or null when it does not exist and is not to be made
	 */
	public AppSettingsGroup getSubGroup(String subGroup, boolean create)
	{
		// This is a prefix test, so a property "smtp/x" makes subgroup "smtp" exist even without
		// its marker key.
		String subPath = path + subGroup + "/";
		if (!hasSubGroup(subPath))
		{
			if (!create)
			{
				return null;
			}
			// The empty marker key "smtp/" lets the subgroup exist, and be saved, before it has
			// any properties.
			store.properties.setProperty(subPath, "");
		}
		return new AppSettingsGroup(store, subPath, subGroup);
	}

	private boolean hasSubGroup(String subPath)
	{
		for (Enumeration e = store.properties.keys(); e.hasMoreElements();)
		{
			if (((String) e.nextElement()).startsWith(subPath))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the names of the subgroups; null if there are none
	 */
	public String[] getSubGroupNames()
	{
		Vector names = new Vector();
		for (Enumeration e = store.properties.keys(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			if (key.startsWith(path))
			{
				// Only the first segment after this group's path counts: under the root, "a/b/c"
				// gives "a". A slash right at path.length() would be an empty name and is skipped.
				int slash = key.indexOf('/', path.length());
				if (slash > path.length())
				{
					String sub = key.substring(path.length(), slash);
					if (!names.contains(sub))
					{
						names.addElement(sub);
					}
				}
			}
		}
		// Returns null, not an empty array, when there are no subgroups; callers must check.
		if (names.isEmpty())
		{
			return null;
		}
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	/**
	 * @return the number of subgroups
	 */
	public int getSubGroupCount()
	{
		String[] names = getSubGroupNames();
		return (names == null) ? 0 : names.length;
	}

	/**
	 * Removes a subgroup with all its settings.
	 */
	public void deleteSubGroup(String subGroup)
	{
		String subPath = path + subGroup + "/";
		// Keys are collected first and removed afterwards, so the table is not changed while its
		// keys are enumerated. The marker key is removed as well.
		Vector keys = new Vector();
		for (Enumeration e = store.properties.keys(); e.hasMoreElements();)
		{
			String key = (String) e.nextElement();
			if (key.startsWith(subPath))
			{
				keys.addElement(key);
			}
		}
		for (int i = 0; i < keys.size(); i++)
		{
			store.properties.remove(keys.elementAt(i));
		}
	}

	/**
	 * Writes the settings file.
	 */
	public void save()
	{
		try
		{
			// The absolute file is used so that a bare file name still has a parent folder that
			// can be made.
			File parent = store.file.getAbsoluteFile().getParentFile();
			if (parent != null && !parent.exists())
			{
				parent.mkdirs();
			}
			OutputStream out = new FileOutputStream(store.file);
			try
			{
				// Every key is written, including the empty subgroup markers, so the subgroups
				// come back on the next open().
				store.properties.store(out, null);
			}
			finally
			{
				out.close();
			}
		}
		catch (IOException e)
		{
			throw new AppException("Settings file " + store.file + " cannot be written: " + e.getMessage());
		}
	}

	/**
	 * @return the path of the settings file
	 */
	public String toString()
	{
		return store.file.getPath();
	}
}
