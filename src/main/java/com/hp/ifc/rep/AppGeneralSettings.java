package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.AppSession;

/**
 * The general settings stored in the repository database (entity 155814), by setting id. Each
 * setting has an attribute type that converts its stored text (attribute 155826) to its value;
 * AppSrvRepository.loadGeneralSettings reads them all. A setting that is not set reads as false,
 * 0, null.
 */
public final class AppGeneralSettings
{
	/** the entity of the settings */
	private static final long SETTINGS_ENTITY = 155814L;
	/** the attribute holding the text of a setting */
	private static final long VALUE_ATTRIBUTE = 155826L;
	/** the attribute holding the attribute type of a setting */
	private static final long TYPE_ATTRIBUTE = 281478377112020L;

	private static AppHashTable settings;

	public static final String REVISION = "$Revision: 1 $";

	private AppGeneralSettings()
	{
	}

	/**
	 * Reads the settings, when forced or when they are not read or not fresh.
	 */
	public static synchronized void initialize(boolean force)
	{
		// Reloads when forced, never read, or the cache manager reports the entity not fresh;
		// otherwise the held table is reused.
		if (force || settings == null || !AppCacheManager.isFresh(SETTINGS_ENTITY))
		{
			AppHashTable loaded = (AppHashTable) AppRepository.refresh(
				SETTINGS_ENTITY, "settings.rep",
				"com.hp.ifc.bus.AppSrvRepository", "loadGeneralSettings", null);
			// A null load becomes an empty table, so reads return null rather than failing.
			settings = (loaded == null) ? new AppHashTable() : loaded;
		}
	}

	/**
	 * @return the value of the setting, or null
	 */
	public static synchronized Object getValue(long id)
	{
		// Every read checks freshness first; this and initialize share the class lock.
		initialize(false);
		return settings.get(new AppOID(id));
	}

	public static boolean getValueAsBoolean(long id)
	{
		Object value = getValue(id);
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue();
		}
		// Any other value counts as true only when its text is "true" in any letter case.
		return (value != null) && value.toString().equalsIgnoreCase("true");
	}

	public static int getValueAsInt(long id)
	{
		Object value = getValue(id);
		if (value instanceof Number)
		{
			return ((Number) value).intValue();
		}
		// An id value is cast to int, keeping only its low 32 bits.
		return (value instanceof AppOID) ? (int) ((AppOID) value).longValue() : 0;
	}

	public static long getValueAsLong(long id)
	{
		Object value = getValue(id);
		if (value instanceof Number)
		{
			return ((Number) value).longValue();
		}
		return (value instanceof AppOID) ? ((AppOID) value).longValue() : 0;
	}

	public static double getValueAsDouble(long id)
	{
		Object value = getValue(id);
		// Unlike the int and long reads, an id value reads here as 0.
		return (value instanceof Number) ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * @return the value of the setting as text, or null
	 */
	public static String getValueAsString(long id)
	{
		Object value = getValue(id);
		return (value == null) ? null : value.toString();
	}

	/**
	 * @return the value of the setting as an id, or null
	 */
	public static AppOID getValueAsOID(long id)
	{
		Object value = getValue(id);
		if (value instanceof AppOID)
		{
			return (AppOID) value;
		}
		// Zero or negative numbers give null, not an id.
		if (value instanceof Number && ((Number) value).longValue() > 0)
		{
			return new AppOID(((Number) value).longValue());
		}
		return null;
	}

	public static AppOID getValueAsOID(int id)
	{
		return getValueAsOID((long) id);
	}

	public static void saveBooleanSetting(AppSession session, long id, boolean value)
	{
		save(session, id, new Boolean(value));
	}

	public static void saveIntSetting(AppSession session, long id, int value)
	{
		save(session, id, new Integer(value));
	}

	public static void saveLongSetting(AppSession session, long id, long value)
	{
		save(session, id, new Long(value));
	}

	public static void saveDoubleSetting(AppSession session, long id, double value)
	{
		save(session, id, new Double(value));
	}

	public static void saveStringSetting(AppSession session, long id, String value)
	{
		save(session, id, value);
	}

	public static void saveAppOIDSetting(AppSession session, long id, AppOID value)
	{
		save(session, id, value);
	}

	public static void saveAppOIDSetting(AppSession session, int id, AppOID value)
	{
		save(session, (long) id, value);
	}

	/**
	 * Stores the text of a setting and takes the new value. A text setting (primitive type 2)
	 * is stored encrypted, in Base64, as loadGeneralSettings reads it.
	 */
	private static void save(AppSession session, long id, Object value)
	{
		AppEntityHome home = session.getEntityHome(new AppOID(SETTINGS_ENTITY));
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(VALUE_ATTRIBUTE);
		selection.putValue(TYPE_ATTRIBUTE);
		IAppEntity entity = home.open(new AppOID(id), selection);
		String text = (value == null) ? null : value.toString();
		AppOID type = entity.getSubOID(TYPE_ATTRIBUTE);
		AppAttributeTypeInfo typeInfo = (type == null) ? null : AppObjectModel.getAttributeTypeInfo(type);
		// A setting with no type is stored as plain text.
		if (text != null && typeInfo != null && typeInfo.getPrimitiveType() == 2)
		{
			text = AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER", AppUtilities.toByteArray(text)));
		}
		// The record is saved before the cache changes, so a failing save leaves the cached value
		// as it was.
		entity.beginEdit();
		entity.setValue(VALUE_ATTRIBUTE, text);
		entity.saveEdit();
		synchronized (AppGeneralSettings.class)
		{
			// Reloading under the lock first puts the new value into the current table, where no
			// reload in this block can replace it. The cache holds the value itself, not the
			// encrypted text.
			initialize(false);
			if (value == null)
			{
				// A cleared setting then reads as null, false or 0.
				settings.remove(new AppOID(id));
			}
			else
			{
				settings.put(new AppOID(id), value);
			}
		}
	}
}
