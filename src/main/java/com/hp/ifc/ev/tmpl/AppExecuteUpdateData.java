package com.hp.ifc.ev.tmpl;

import com.hp.ifc.ev.rul.AppEvaluationEngine;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rul.AppUpdateDataOperatorEnum;
import com.hp.ifc.rep.rul.AppUpdateDataTemplateInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

/**
 * Runs the data updates of an action template of a rule on the object of the event: each
 * update sets its attribute by its operator (AppUpdateDataOperatorEnum).
 */
public final class AppExecuteUpdateData
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Template Update Data";

	/** the object updated next, set by setPrimaryKey (per thread) */
	private static final ThreadLocal target = new ThreadLocal();

	private AppExecuteUpdateData()
	{
	}

	/**
	 * Adds the attributes the updates read to the values to be looked up.
	 */
	public static void addParamsToSelect(AppUpdateDataTemplateInfo[] infos, AppAttributeSelection sel, AppVector idx, AppQuery query,
		AppMap map)
	{
		// Null arrays, null entries and entries without an attribute are skipped, the same entries
		// that execute skips.
		for (int i = 0; infos != null && i < infos.length; i++)
			if (infos[i] != null && infos[i].getAttribute() != null)
				AppEvaluationEngine.lookupValue(infos[i].getAttribute(), sel, idx, query, map);
	}

	/**
	 * Takes the object of the event from its query: its entity and key.
	 */
	public static void setPrimaryKey(AppQuery query)
	{
		AppOID entity = query.getEntityID();
		AppOID key = null;
		// For an insert the key is read from the inserted values under the entity's primary key
		// attribute. Otherwise only the first id of the id set is taken, so one object is updated.
		if (query.getAction() == AppQueryActionEnum.INSERT && query.getAttributeValues() != null)
			key = (AppOID) query.getAttributeValues().getValue(AppObjectModel.getEntityInfo(entity).getPrimaryKeyID());
		else if (query.getIdSet() != null)
			key = query.getIdSet().getFirstID();
		// Kept per thread, so execute on the same thread sees the object of this event. A key left
		// null makes execute do nothing.
		target.set(new AppOID[] {entity, key});
	}

	/**
	 * Runs the updates on the object set by setPrimaryKey and saves it.
	 * @param indInstOID the rule the updates belong to
	 */
	public static void execute(AppUpdateDataTemplateInfo[] infos, AppMap map, int sessionId, AppOID indInstOID)
	{
		AppOID[] entityAndKey = (AppOID[]) target.get();
		// No object set on this thread, no key found or no updates all mean there is nothing to
		// update.
		if (infos == null || infos.length == 0 || entityAndKey == null || entityAndKey[1] == null)
			return;
		AppSession session = AppWorkflowManager.getSession(sessionId);
		// An unknown session id falls back to the system session.
		if (session == null)
			session = AppWorkflowManager.getSystemSession();
		AppEntityHome home = session.getEntityHome(entityAndKey[0]);
		// Only the attributes that are updated are selected when the object is opened.
		AppAttributeSelection sel = new AppAttributeSelection();
		for (int i = 0; i < infos.length; i++)
			if (infos[i] != null && infos[i].getAttribute() != null)
				sel.putValue(infos[i].getAttribute());
		IAppEntity entity = home.open(entityAndKey[1], sel);
		entity.beginEdit(false);
		// done stays false when an update or the save throws. The finally block then cancels the
		// edit and logs it, and the exception still propagates.
		boolean done = false;
		try
		{
			for (int i = 0; i < infos.length; i++)
			{
				if (infos[i] == null || infos[i].getAttribute() == null)
					continue;
				AppOID[] path = infos[i].getAttribute();
				// Increase and decrease need the old value, so it is read before the new one is
				// set.
				Object value = newValue(infos[i].getOperator(), entity.getValue(path), infos[i].getValue());
				entity.setValue(path, value, false);
			}
			entity.saveEdit();
			done = true;
		}
		finally
		{
			if (!done)
			{
				entity.cancelEdit();
				AppLog.log(CONTEXT, "Updates of rule " + indInstOID + " on " + entityAndKey[1] + " not saved");
			}
		}
	}

	/**
	 * The value an operator gives: the value set, the old value increased or decreased by it,
	 * empty, or the system time (plus or minus the value in days).
	 */
	private static Object newValue(int operator, Object old, Object value)
	{
		switch (operator)
		{
			case AppUpdateDataOperatorEnum.increaseOp:
				return add(old, value, 1);
			case AppUpdateDataOperatorEnum.decreaseOp:
				return add(old, value, -1);
			case AppUpdateDataOperatorEnum.makeEmptyOp:
				return null;
			case AppUpdateDataOperatorEnum.setToSystemDateOp:
				return new Double(now());
			case AppUpdateDataOperatorEnum.setToSystemDatePlusOp:
				return new Double(now() + number(value));
			case AppUpdateDataOperatorEnum.setToSystemDateMinusOp:
				return new Double(now() - number(value));
			// Any other operator, including a plain set, stores the template value unchanged.
			default:
				return value;
		}
	}

	/**
	 * Sums as doubles and keeps the type of the old value. An Integer gives an Integer
	 * (truncated), a Long gives a Long, anything else a Double. When the old value is not a
	 * number, the type of the value decides. Example: old Integer 5 plus "2.7" gives 7.7, stored
	 * as Integer 7.
	 */
	private static Object add(Object old, Object value, int sign)
	{
		double d = number(old) + sign * number(value);
		if (old instanceof Integer || (!(old instanceof Number) && value instanceof Integer))
			return new Integer((int) d);
		if (old instanceof Long || (!(old instanceof Number) && value instanceof Long))
			return new Long((long) d);
		return new Double(d);
	}

	/**
	 * Null and text that does not parse count as 0. So increasing an empty field by 3 gives 3, and
	 * decreasing it gives -3.
	 */
	private static double number(Object o)
	{
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o == null)
			return 0;
		try
		{
			return Double.valueOf(o.toString().trim()).doubleValue();
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** the system time as a date value */
	private static double now()
	{
		return new AppCalendar().toDouble();
	}
}
