package com.hp.ifc.rep.ext.extr;

import com.hp.ifc.types.AppOID;

/**
 * The sources of an extracted class, looked up by position, id, alias or table name.
 */
public class AppExtrClassSources
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExtrClassSourceInfo[] infos;

	/**
	 * Creates an empty list of the given length.
	 */
	public AppExtrClassSources(int length)
	{
		// All slots start null and the lookups skip null entries.
		infos = new AppExtrClassSourceInfo[length];
	}

	/**
	 * Wraps the given sources.
	 */
	public AppExtrClassSources(AppExtrClassSourceInfo[] infos)
	{
		// The given array is kept, not copied, so setSourceInfo also writes into the caller's
		// array.
		this.infos = (infos == null) ? new AppExtrClassSourceInfo[0] : infos;
	}

	public int getLength()
	{
		return infos.length;
	}

	public AppExtrClassSourceInfo getSourceInfo(int index)
	{
		// An index outside 0 to getLength() - 1 throws ArrayIndexOutOfBoundsException.
		return infos[index];
	}

	public void setSourceInfo(int index, AppExtrClassSourceInfo info)
	{
		infos[index] = info;
	}

	/**
	 * The source with the given id, or null.
	 */
	public AppExtrClassSourceInfo getSourceInfo(AppOID id)
	{
		if (id == null)
			return null;
		for (int i = 0; i < infos.length; i++)
			if (infos[i] != null && id.equals(infos[i].getID()))
				return infos[i];
		return null;
	}

	/**
	 * The id of the source named by its alias or, failing that, by its table name; null if none.
	 */
	public AppOID getSourceID(String name)
	{
		if (name == null)
			return null;
		// The name is trimmed and compared without case against the trimmed alias or table name.
		String s = name.trim();
		// All aliases are searched before any table name, so an alias shadows another source's
		// table name. On duplicates the first source wins.
		for (int i = 0; i < infos.length; i++)
			if (infos[i] != null && infos[i].getTableAlias() != null && infos[i].getTableAlias().trim().equalsIgnoreCase(s))
				return infos[i].getID();
		for (int i = 0; i < infos.length; i++)
			if (infos[i] != null && infos[i].getTableName() != null && infos[i].getTableName().trim().equalsIgnoreCase(s))
				return infos[i].getID();
		return null;
	}
}
