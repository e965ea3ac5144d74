package com.hp.ifc.rep.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A load setting of the external mapping: a named set of external entities, found by name.
 */
public class AppExternalLoadSetting extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private Vector entities = new Vector();
	/** name to entity, built by setRedundantFields */
	private Hashtable entitiesByName = new Hashtable();

	public AppExternalLoadSetting(AppOID id, String name)
	{
		super(id);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void addExternalEntity(AppExternalEntityInfo entity)
	{
		entities.addElement(entity);
	}

	/**
	 * The external entity of the given name, null if none.
	 */
	public AppExternalEntityInfo getExternalEntityInfo(String name)
	{
		// A null name finds nothing.
		if (name == null)
			return null;
		// The lookup is tried first; the scan also finds entities added since the last
		// setRedundantFields.
		AppExternalEntityInfo info = (AppExternalEntityInfo) entitiesByName.get(name);
		if (info != null)
			return info;
		for (int i = 0; i < entities.size(); i++)
		{
			info = (AppExternalEntityInfo) entities.elementAt(i);
			if (name.equals(info.getName()))
				return info;
		}
		return null;
	}

	/**
	 * Builds the lookup of the entities once all of them are added.
	 */
	public void setRedundantFields()
	{
		entitiesByName.clear();
		for (int i = 0; i < entities.size(); i++)
		{
			AppExternalEntityInfo info = (AppExternalEntityInfo) entities.elementAt(i);
			// Entities without a name are left out; for a duplicate name the last one added is
			// kept.
			if (info.getName() != null)
				entitiesByName.put(info.getName(), info);
		}
	}

	public String toString()
	{
		return name;
	}
}
