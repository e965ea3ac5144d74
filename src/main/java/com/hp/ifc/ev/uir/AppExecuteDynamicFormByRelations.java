package com.hp.ifc.ev.uir;

import com.hp.ifc.ev.rules.SelectQueryInfo;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.rules.actions.AppDynamicFormsByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.app.Application;

/**
 * Applies a rule action that picks a subform through one or more relation paths and places it at
 * the rule's insertion marker on the current data form.
 */
public class AppExecuteDynamicFormByRelations {
	private static final String context = "RuleManager:Dynamic Form By Relations";
	private static final String contextError = "RuleManager Error:Dynamic Form By Relations";

	/** 
	 * Returns true if the unique insertion markers of the form's info contain
	 * the expected insertionMarker, otherwise false.
	 **/
	private static boolean hasInsertionMarker(AppDataForm form, String insertionMarker) {
		// A null or empty marker array leaves the result false; a null insertionMarker argument
		// throws on equals only if the form has at least one marker.
		boolean rtn = false;
		String[] markers = form.getFormInfo().getUniqueInsertionMarkers();
		for (int i = 0; i < markers.length; i++) {
			rtn = insertionMarker.equals(markers[i]);
			if (rtn) {
				break;
			}
		}
		return rtn;
	}

	/**
	 * Retrieve an OID array from the supplied recordset.
	 * The index tells which column holds the OID values.
	 **/
	private static AppOID[] getOIDs(AppRecordset rs, int index) {
		int i = 0;
		// Rewinds first so the count and the read loop cover every row even if the recordset was
		// already iterated.
		rs.moveFirst();
		// The array is sized from the record count; if getEOF is reached earlier the trailing
		// slots stay null, which is why execute checks the first element for null.
		AppOID[] rtn = new AppOID[rs.getRecordCount()];
		while (!rs.getEOF()) {
			rtn[i] = new AppOID(rs.getLong(index));
			rs.moveNext();
			++i;
		}
		return rtn;
	}

	/**
	 * Builds one hop of a relation lookup: select records whose external entity id equals
	 * selectEntityID and whose local record id matches paramValue, a single OID or a nested query.
	 */
	private static SelectQueryInfo buildRelationsSelect(AppOID selectEntityID, Object paramValue) {
		if (!(paramValue instanceof AppOID) && !(paramValue instanceof AppQuery)) {
			throw new IllegalArgumentException("In buildRelationsSelect from parameter must be AppOID or AppQuery");
		}

		// Both criteria are put in group 1 of the where, so they are combined within the same
		// group.
		AppCriterium critExternalEntityID = new AppCriterium(633318787317844L, selectEntityID);
		AppCriterium critLocalRecID = new AppCriterium(633318787317845L, paramValue);
		AppWhere where = new AppWhere();
		where.putValue(1, critExternalEntityID);
		where.putValue(1, critLocalRecID);

		SelectQueryInfo info = new SelectQueryInfo();
		info.entityId = new AppOID(633318787317840L);
		// The selection holds only this attribute; getIdsForPath looks up its column place with
		// the same id to read the record ids back.
		info.selection = new AppAttributeSelection(633318787317846L);
		info.where = where;
		return info;
	}

	//
	//Main ingress routine for this class.
	//
	public static void execute(boolean toFile, AppDynamicFormsByRelationsInfo info, String ruleName, Object currForm) {
		AppDebug.println(context + " Rule '" + ruleName + "', " + info.toStringEx());
		try {
			verify(info);
			IAppEntity selectEntity = info.getParamEntity();
			AppRelationPathInfo[] relPathInfos = info.getRelationPathInfos();
			AppOID[] selectedRecIDs = null;
			// Paths are tried in order and the first one yielding any ids wins; later paths are
			// not queried. If every path is empty, selectedRecIDs ends as the last empty array.
			for (int i = 0; i < relPathInfos.length; i++) {
				AppRelationPathInfo relPathInfo = relPathInfos[i];
				AppDebug.println(context + " Rule '" + ruleName + "', " + relPathInfo.toString(selectEntity.getSession()));
				selectedRecIDs = getIdsForPath(selectEntity, relPathInfo);
				if (selectedRecIDs.length != 0) {
					break;
				}
			}
			//
			//Assert:  at this point we have an OID[] that contains "SubForms Record Ids".
			//
			if (currForm == null) {
				currForm = Application.getActiveForm();
			}
			if (!(currForm instanceof AppDataForm)) {
				AppLog.log(context, "Error executing rule '" + ruleName + "': the current active form is expected to be an AppDataForm.");
				return;
			}
			//
			//Assert:  at this point, currentForm is an "AppDataForm".
			//
			AppDataForm appDataForm = (AppDataForm) currForm;

			//
			//Check to see if the entity defined on the currently active form matches the entity
			//that triggered this rule AppDynamicFormsByRelationsInfo.
			//We cannot proceed otherwise, and should not even try to.
			//
			if (!appDataForm.getEntity().getID().equals(selectEntity.getID())) {
				AppLog.log(context, "Error executing rule '" + ruleName + "': the current active form does not contain the entity that triggered this rule.");
				return;
			}
			//
			//Assert:  at this point, we are sure that the entity defined on our "AppDataForm"
			//is the same as the one that triggered this rule "AppDynamicFormsByRelationsInfo".
			//
			AppDebug.println(context + ": Rule '" + ruleName + "' has identified the active form as: " + "[object = " + appDataForm.toString() + ", class = " + appDataForm.getClass() + ", name = " + appDataForm.getName() + ", text = " + appDataForm.getText() + "]");
			//
			//Determine the selected 'AppFormInfo' that we *will* apply to our "AppDataForm" instance 
			//IFF the selection of the recIDs gave us something non-empty.
			//
			AppFormInfo selectFormInfo = null;
			// Only the first returned id is used even when the path yields several.
			if (selectedRecIDs != null && selectedRecIDs.length > 0 && selectedRecIDs[0] != null) {
				//Select the 1st appearing match as the 'only' candidate.
				selectFormInfo = AppForms.getFormInfo(selectedRecIDs[0]);
				if (selectFormInfo == null) {
					AppLog.error("Forms manager failed to retrieve form with oid " + selectedRecIDs[0]);
				} else {
					//The subform must be meant for the entity of the rule.
					if (!selectFormInfo.getEntityInfo().getID().equals(selectEntity.getEntityInfo().getID())) {
						AppLog.error("Execution of rule '" + ruleName + "' has resulted in selection of an inapplicable subform (meant for another entity).");
						// Resetting to null means a mismatched subform is treated like no
						// selection, so applySubform still runs with null at the marker.
						selectFormInfo = null;
					} else {
						AppDebug.println(context + ": we now have a usable subform.");
					}
				}
			} else {
				AppDebug.println(context + ": Execution of rule '" + ruleName + "' has not resulted in selection of a subform.");
			}
			AppDebug.println(context + ": select subform is now: " + selectFormInfo);
			String basePlace = info.getInsertionMarker();
			//The subform is only applied if the insertion marker is on the current form.
			if (hasInsertionMarker(appDataForm, basePlace)) {
				appDataForm.applySubform(basePlace, selectFormInfo);
			} else {
				AppDebug.println(context + ": Did not apply subform because marker" + basePlace + " is not on the current form (" + appDataForm.getFormInfo() + ")");
			}
		} catch (RuntimeException e) {
			AppLog.log(contextError, e);
			AppLog.log(contextError, "Rule:" + ruleName + " " + info.toStringEx());
			throw e;
		}
	}

	/**
	 * The smart-link value may be an entity or an OID; any other non-null type makes the cast
	 * throw ClassCastException.
	 */
	private static AppOID getValue(IAppEntity ent, AppOID[] atts) {
		Object ovalue = AppSmartLinkActionInfo.getValue(ent, atts);
		AppOID rtn = null;
		if (ovalue instanceof IAppEntity) {
			rtn = ((IAppEntity) ovalue).getID();
		} else {
			rtn = (AppOID) ovalue;
		}
		return rtn;
	}

	private static void verify(AppDynamicFormsByRelationsInfo info) {
		if (info.getParamEntity() == null) {
			throw new IllegalArgumentException("AppDynamicFormsByRelationsInfo.setParamEntity() not called.");
		}
		if (info.getRelationPathInfos() == null || info.getRelationPathInfos().length == 0) {
			throw new IllegalArgumentException("Need a valid list of paths, with atleast one path in it.");
		}
	}

	private static void verify(AppRelationPathInfo info) {
		if (info.getSourceAttribute() == null || info.getSourceAttribute().length == 0) {
			throw new IllegalArgumentException("Need a valid source attribute.");
		}
		if (info.getRelationTypes() == null || info.getRelationTypes().length == 0) {
			throw new IllegalArgumentException("relTypes must not be null and must contain values for buildWhere.");
		}
	}

	/**
	 * Follows one relation path: reads the start OID through the source attribute path, then walks
	 * the relation types as nested selects. A null start value yields an empty array without any
	 * query.
	 */
	private static AppOID[] getIdsForPath(IAppEntity etmp, AppRelationPathInfo relPathInfo) {
		verify(relPathInfo);

		AppOID[] sourcePath = relPathInfo.getSourceAttribute();
		AppOID[] relTypes = relPathInfo.getRelationTypes();

		//Set the paramValue to be the OID retrieved using the 'smartlink' mechanism.
		AppOID paramValue = getValue(etmp, sourcePath);
		if (paramValue == null) {
			return new AppOID[0];
		}

		SelectQueryInfo sqInfo = buildSelect(etmp, (Object) paramValue, relTypes);

		AppRecordset rs = doSelect(etmp.getSession(), sqInfo);

		// Column place of the record id attribute inside the selection built by
		// buildRelationsSelect.
		int recordIdIndex = sqInfo.selection.getPlace(new AppOID(633318787317846L));
		AppOID[] rtn = getOIDs(rs, recordIdIndex);
		rs.release();
		return rtn;
	}

	private static AppQuery buildSelectQuery(SelectQueryInfo info) {
		AppQuery rtn = new AppQuery();
		rtn.setSelectQuery(info.entityId, info.selection, info.where);
		return rtn;
	}

	/**
	 * Internal method.  Build a select from an IAppEntity and a paramValue
	 * which can be an AppQuery or an AppOID.
	 */
	private static SelectQueryInfo buildSelect(IAppEntity etmp, Object paramValue, AppOID[] relTypes) {
		// The result is the select for the last relation type; each earlier one is embedded in it
		// as an AppQuery parameter. With relTypes of length 2, the second select's local record id
		// criterion is the query built from the first.
		SelectQueryInfo rtn = null;
		for (int i = 0; i < relTypes.length; i++) {
			AppOID relType = relTypes[i];

			//Each relation after the first wraps the select built for the
			//previous relation, so a series of 'pass through' relations
			//becomes a nested query.
			rtn = buildRelationsSelect(relType, paramValue);
			paramValue = buildSelectQuery(rtn);
		}
		return rtn;
	}

	private static AppRecordset doSelect(AppSession session, SelectQueryInfo info) {
		return session.getEntityHome(info.entityId).load(info.selection, info.where);
	}
}
