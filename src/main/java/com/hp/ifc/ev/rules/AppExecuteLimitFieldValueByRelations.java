package com.hp.ifc.ev.rules;

import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitRangeByRelationsInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;

import java.util.Vector;

/**
 * Runs the action of a UI rule that limits the objects offered for a reference field of the
 * entity to the objects reached from the entity along the action's relation paths (in the
 * relations entity: relation type, from object, to object).
 */
public final class AppExecuteLimitFieldValueByRelations
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule Limit Field Value By Relations";

	/** the relations entity and its attributes: relation type, from object, to object */
	private static final long RELATIONS = 633318787317840L;
	private static final long RELATION_TYPE = 633318787317844L;
	private static final long FROM = 633318787317845L;
	private static final long TO = 633318787317846L;

	private AppExecuteLimitFieldValueByRelations()
	{
	}

	public static void execute(boolean log, AppRuleLimitRangeByRelationsInfo info, String ruleName)
	{
		if (info == null || info.getParamEntity() == null)
			throw new IllegalArgumentException("info with entity is required");
		if (log)
			AppLog.log(CONTEXT, "Execute Rule:" + ruleName + ", " + info.toStringEx());
		IAppEntity entity = info.getParamEntity();
		AppRelationPathInfo[] paths = info.getRelationPathInfos();
		Vector ids = new Vector();
		// The result is the union of all paths' objects, each kept once. With no paths, the limit
		// is empty and nothing is offered.
		for (int i = 0; paths != null && i < paths.length; i++)
		{
			AppOID[] found = getIds(entity, paths[i]);
			for (int j = 0; j < found.length; j++)
				if (!ids.contains(found[j]))
					ids.addElement(found[j]);
		}
		AppOID[] limit = new AppOID[ids.size()];
		ids.copyInto(limit);
		AppExecuteLimitFieldValue.setLimit(entity, info.getTargetAttribute(), limit);
	}

	/**
	 * The objects reached from the value of the path's source attribute along its relation
	 * types, one after the other.
	 */
	private static AppOID[] getIds(IAppEntity entity, AppRelationPathInfo path)
	{
		Object v = AppSmartLinkActionInfo.getValue(entity, path.getSourceAttribute());
		if (v instanceof IAppEntity)
			v = ((IAppEntity) v).getID();
		AppOID[] types = path.getRelationTypes();
		// The source must refer to an object. Otherwise, or with no relation types, the path
		// reaches nothing.
		if (!(v instanceof AppOID) || types == null || types.length == 0)
			return new AppOID[0];
		// The queries are chained. The first starts from the source object, and each later query
		// starts from the objects the previous query selects. With types A then B, this gives the
		// objects related by B to the objects related by A to the source. Only the last query is
		// loaded.
		Object from = v;
		SelectQueryInfo info = null;
		for (int i = 0; i < types.length; i++)
		{
			info = new SelectQueryInfo();
			info.entityId = new AppOID(RELATIONS);
			info.selection = new AppAttributeSelection(TO);
			info.where = new AppWhere();
			info.where.putValue(1, new AppCriterium(RELATION_TYPE, types[i]));
			info.where.putValue(1, new AppCriterium(FROM, from));
			AppQuery q = new AppQuery();
			q.setSelectQuery(info.entityId, info.selection, info.where);
			from = q;
		}
		AppRecordset rs = entity.getSession().getEntityHome(info.entityId).load(info.selection, info.where);
		Vector reached = new Vector();
		if (rs != null)
		{
			if (rs.getRecordCount() > 0)
			{
				int place = info.selection.getPlace(new AppOID(TO));
				rs.moveFirst();
				while (!rs.getEOF())
				{
					reached.addElement(new AppOID(rs.getField(place).getLong()));
					rs.moveNext();
				}
			}
			// The record set is released after reading, even when it holds no records.
			rs.release();
		}
		AppOID[] ids = new AppOID[reached.size()];
		reached.copyInto(ids);
		return ids;
	}
}
