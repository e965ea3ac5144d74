/*
 * Runs one timed rule condition when its scheduled time comes. When run, it reads the condition's
 * attribute fresh from the store for the entity row named by the captured query, and tests it with
 * the same evaluate methods that AppEvaluationEngine uses. If the test passes, it dispatches the
 * rule's actions under the system session. It then removes itself from
 * AppScheduledRuleActionsQueue by its task identifier.
 */
package com.hp.ifc.ev.rul;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.ev.ag.AppAgentManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rul.AppActionTemplateInfo;
import com.hp.ifc.rep.views.AppTimedConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

public class AppScheduledRuleActions implements Runnable {
	private final AppOID entityID;
	private final AppQuery query;
	private final AppTimedConditionInfo conditionInfo;
	private final AppActionTemplateInfo[] actions;
	private final int sessionID;
	/**
	 * Attribute values collected when the rule was evaluated; they go unchanged to action dispatch
	 * and can be replaced through setAttribs.
	 */
	private AppMap attribs;
	/**
	 * Key for this task in AppScheduledRuleActionsQueue; it is set from outside and used at the
	 * end of run to remove the entry.
	 */
	private int taskIdentifier;
	private final AppOID ruleOID;
	public static final String REVISION = "$Revision: 13 $";

	AppScheduledRuleActions(
		AppOID entityID,
		AppQuery query,
		AppTimedConditionInfo conditionInfo,
		AppMap map,
		AppActionTemplateInfo[] actions,
		int sessionID,
		AppOID ruleOID) {

		this.entityID = entityID;
		this.query = query;
		this.conditionInfo = conditionInfo;
		this.actions = actions;
		this.sessionID = sessionID;
		this.attribs = map;
		this.ruleOID = ruleOID;
	}

	public void setAttribs(AppMap map) {
		this.attribs = map;
	} // setAttribs

	public void setTaskIdentifier(int ident) {
		this.taskIdentifier = ident;
	} // setTaskIdentifier

	public int getTaskIdentifier() {
		return this.taskIdentifier;
	} // getTaskIdentifier

	public String toString() {
		return taskIdentifier + " " + conditionInfo.toString();
	}

	public void run() {
		Object value = null;
		Object value1 = null;
		AppAttributeSelection attributes = new AppAttributeSelection();
		int operator = conditionInfo.getCriteriumOperator().value;
		Object value2 = null;
		// Reads the condition's plain attribute path, not the timed path that set the schedule
		// time.
		AppOID[] attr = conditionInfo.getAttribute();
		attributes.putValue(attr);
		AppOID pkidOID = AppObjectModel.getEntityInfo(entityID).getPrimaryKeyID();
		Object id = null;
		// For an insert, the row id is the primary key value from the inserted values; otherwise
		// it is the first key of the query's id set.
		if (query.getAction() == AppQueryActionEnum.INSERT)
			id = query.getAttributeValues().getValue(pkidOID);
		else
			id = query.getIdSet().begin().key();

		AppWhere where = new AppWhere(1);
		where.putValue(1, new AppCriterium(new AppOID[]{pkidOID}, id));
		AppQuery q = new AppQuery();
		q.setSelectQuery(entityID, attributes, where);
		q.setEntityID(entityID);
		AppRecordset rs = AppQueryManager.execute(q);
		// Unless exactly one row comes back, run returns without evaluating or dispatching
		// anything.
		if (rs.getRecordCount() != 1) {
			rs.release();
			return;
		}

		AppAttributeInfo attributeInfo = AppObjectModel.getAttributeInfo(attr[attr.length - 1]);
		// Field 0 is the single attribute selected above.
		value = rs.getField(0).getValue();
		if (value != null)
			value = attributeInfo.toObject(null, value);
		rs.release();

		int primType = AppObjectModel.getAttributeInfo(attr[attr.length - 1]).getPrimitiveType();

		if (conditionInfo.getValues() != null) {
			if (AppEvaluationEngine.evaluate(primType, value, operator, conditionInfo.getValues())) {
				AppAgentManager.appAgentActionDispatch(query, attribs, actions, AppWorkflowManager.getSystemSession().getID(), ruleOID);
			} // if
		} else {
			// Chooses operands as evaluateRule does: operators 6 and 7 use both stored values, and
			// dates (type 1) take the from and to bounds of the criterium, resolved here with the
			// system session.
			if ((operator == 6) || (operator == 7)) {
				value1 = conditionInfo.getValue1();
				value2 = conditionInfo.getValue2();
			}
			else {
				if (primType == 1) {
					value1 = conditionInfo.toCriterium(null, AppWorkflowManager.getSystemSession()).getFromValue();
					value2 = conditionInfo.toCriterium(null, AppWorkflowManager.getSystemSession()).getToValue();
				} else {
					value1 = conditionInfo.getValue1();
				}
			}
			if (AppEvaluationEngine.evaluate(primType, value, operator, value1, value2)) {
				AppAgentManager.appAgentActionDispatch(query, attribs, actions, AppWorkflowManager.getSystemSession().getID(), ruleOID);
			}

		}
		// Removal happens after evaluation, whether or not the actions fired.
		AppScheduledRuleActionsQueue.remove(new Integer(taskIdentifier));
	}

}
