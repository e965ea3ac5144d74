package com.hp.ifc.ext;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;

/**
 * Helpers of the external access: conversions between ids as numbers and object ids, and the
 * log of the external access.
 */
public class AppExternalUtilities
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExternalUtilities()
	{
	}

	/**
	 * The numbers as object ids; null gives null.
	 */
	public static AppOID[] convertLongArray(long[] ids)
	{
		if (ids == null)
			return null;
		// Same length and order as the input.
		AppOID[] oids = new AppOID[ids.length];
		for (int i = 0; i < ids.length; i++)
			oids[i] = new AppOID(ids[i]);
		return oids;
	}

	/**
	 * The object ids as numbers, 0 for a null id; null gives null.
	 */
	public static long[] convertOIDArray(AppOID[] oids)
	{
		if (oids == null)
			return null;
		long[] ids = new long[oids.length];
		for (int i = 0; i < oids.length; i++)
			ids[i] = (oids[i] == null) ? 0 : oids[i].longValue();
		return ids;
	}

	/**
	 * Writes a line to the log.
	 */
	public static void writeLog(String text)
	{
		AppLog.log("external", text);
	}
}
