package com.hp.ifc.wf;

import com.hp.ifc.bus.ps.IAppAssociationsCheck;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * Finds, through the association check of the server, the objects that refer to objects about to
 * be deleted, as a set (one row per referring object: the text of its entity, its functional
 * ID, its text, the path of the reference, its entity ID, its ID and its lock).
 */
public final class AppWfAssociationsCheck
{
	public static final String REVISION = "$Revision: 1 $";

	/** column of the entity ID in the result of the association check */
	private static final int ENTITY_COLUMN = 4;
	/** column of the object ID in the result of the association check */
	private static final int ID_COLUMN = 5;

	private AppWfAssociationsCheck()
	{
	}

	/**
	 * Returns the objects that depend on the objects with the IDs (and are removed with them);
	 * null when there are none.
	 */
	public static IAppEntitySet getDependencies(AppSession session, AppOID entity, AppOID[] ids)
	{
		// Null or no IDs give null without a server call.
		if (entity == null || ids == null || ids.length == 0)
			return null;
		AppRecordset rs = check().checkDependencies(entity.longValue(), toIdSet(ids));
		return toSet(session, entity, rs);
	}

	/**
	 * Returns all objects referring to the objects with the IDs; null when there are none.
	 */
	public static IAppEntitySet getAssociations(AppSession session, AppOID entity, AppOID[] ids)
	{
		if (entity == null || ids == null || ids.length == 0)
			return null;
		AppRecordset rs = check().checkAssociations(entity.longValue(), toIdSet(ids), false);
		return toSet(session, entity, rs);
	}

	private static IAppAssociationsCheck check()
	{
		return (IAppAssociationsCheck) AppORB.proxyOf(IAppAssociationsCheck.class);
	}

	private static AppIdSet toIdSet(AppOID[] ids)
	{
		AppIdSet set = new AppIdSet();
		for (int i = 0; i < ids.length; i++)
			set.setValue(ids[i], 0);
		return set;
	}

	private static IAppEntitySet toSet(AppSession session, AppOID entity, AppRecordset rs)
	{
		// No rows give null, so callers test for null instead of an empty set.
		if (rs == null || rs.getRecordCount() == 0)
			return null;
		// Each row's entity comes from column 4, so the set can hold objects of several entities.
		return new AppMultiEntitySet(session.getEntityHome(entity), rs, ID_COLUMN, ENTITY_COLUMN);
	}
}
