package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

/**
 * Holds the copy attributes of the entities (entity 281480818655240), one AppCopyAttributes an
 * entity.
 */
public final class AppCopyAttributesManager extends AppAbstractInfoManager
{
	/** the entity holding the copy attributes */
	private static final AppOID ENTITY = new AppOID(281480818655240L);

	private static final AppCopyAttributesManager singleton = new AppCopyAttributesManager();

	public static final String REVISION = "$Revision: 1 $";

	private AppCopyAttributesManager()
	{
	}

	public static AppCopyAttributesManager getSingleton()
	{
		return singleton;
	}

	public AppOID getEntityID()
	{
		return ENTITY;
	}

	protected String getInfoClassName()
	{
		return AppCopyAttributes.class.getName();
	}

	/**
	 * @return the copy attributes of the entity, or null
	 */
	public static AppCopyAttributes getCopyAttributes(AppOID entityID)
	{
		singleton.initialize(null);
		IAppInfo[] infos = singleton.getInfos();
		// A linear search; the first info for the entity wins.
		for (int i = 0; i < infos.length; i++)
		{
			if (((AppCopyAttributes) infos[i]).getEntityID().equals(entityID))
			{
				return (AppCopyAttributes) infos[i];
			}
		}
		return null;
	}

	/**
	 * @param copies true for copies that can be changed without changing those held; false for
	 *        those held
	 * @return the copy attributes of all entities
	 */
	public static AppCopyAttributes[] getCopyOfAllAuditPolicies(boolean copies)
	{
		singleton.initialize(null);
		IAppInfo[] infos = singleton.getInfos();
		AppCopyAttributes[] result = new AppCopyAttributes[infos.length];
		for (int i = 0; i < infos.length; i++)
		{
			try
			{
				// With copies false, the returned objects are the held ones, and changing them
				// changes the manager's state without saving.
				result[i] = copies ? (AppCopyAttributes) ((AppCopyAttributes) infos[i]).clone() : (AppCopyAttributes) infos[i];
			}
			catch (CloneNotSupportedException e)
			{
				throw new AppException(e.toString());
			}
		}
		return result;
	}

	/**
	 * Stores the copy attributes of entities, replacing those held for the same entities.
	 */
	public static void updateAuditPolicies(AppSession session, AppCopyAttributes[] changed)
	{
		// changed must not be null, nor any of its elements.
		for (int i = 0; i < changed.length; i++)
		{
			AppCopyAttributes old = getCopyAttributes(changed[i].getEntityID());
			// A changed entry without an id takes the id of the held entry for the same entity.
			// Saving then replaces that entry instead of adding a second one.
			if (old != null && changed[i].getID() == null)
			{
				changed[i].setID(old.getID());
			}
			singleton.saveInfo(session, changed[i]);
		}
	}
}
