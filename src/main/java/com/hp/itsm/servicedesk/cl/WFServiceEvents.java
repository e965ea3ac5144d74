package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.WFStateHome;
import com.hp.itsm.common.cl.WFWorkFlow;

import java.util.Vector;

public class WFServiceEvents extends WFWorkFlow {
	/**
	 * True when the flag attribute is set and at least one related workorder is not in the closed
	 * state. Without the flag this always returns false.
	 */
	private boolean hasOpenWorkordersToBeCompleted() {
		if (getValueAsBoolean(281478840254562L)) {
			// find the workorder attribute and its relation to this entity
			AppOID attributeIDOfWorkorders = null;
			AppOID revRelation = null;

			AppAttributeInfo[] attInfos = getEntityInfo().getAttributes();
			// The workorder attribute is found by its system type and its target entity, and the
			// first match wins.
			for (int i = 0; i < attInfos.length; i++) {
				AppAbstractInfo initalEntityTo = attInfos[i].getEntityToInfo();
				if ((initalEntityTo != null) &&
						(attInfos[i].getSystemType() == 372965378L) &&
						(initalEntityTo.getID().equals(556859410L))) {
					attributeIDOfWorkorders = attInfos[i].getID();
					revRelation = attInfos[i].getRelationToParent();
					attInfos[i].getParentOfRelation();
					break;
				}
			}
			if (attributeIDOfWorkorders != null) {
				AppOID[] attributes = new AppOID[1];
				attributes[0] = AppOIDPool.getOID(854589449L);
				IAppEntitySet wosSet = getValueAsSet(attributeIDOfWorkorders.longValue());
				AppOID closedStateID = WFStateHome.getClosedState(getSession());
				// A set that is empty, or whose rows already carry attribute 854589449, can be
				// checked in memory without a query.
				if ((wosSet != null) && ((wosSet.getIdList().length == 0) || (wosSet.getAttributeSelection().contains(attributes[0])))) { // ok all workorders are already cached an a current state is used
					// no need to always retrieve ALL workorders, only get CurrentState from the workorders that are already
					// "known" and not being deleted
					AppOID[] wos = wosSet.getIdList();
					for (int i = 0; i < wos.length; i++) {
						Object wosState = wosSet.getAttributeValue(wos[i], attributes);
						if (wosState instanceof AppOID) {
							AppAttributeSelection nested = new AppAttributeSelection();
							nested.putValueIfNotExists(281478819741830L);
							IAppEntity woEntity =
									getSession().getEntityHome(854589446L).open(
											(AppOID) wosState, nested, false);
							if ((woEntity != null) &&
									(!AppOID.equals(closedStateID, woEntity.getSubOID(281478819741830L)))) {
								return true;
							}
						}
					}
				} else {
					// With no cached set, the query uses the reverse relation; with a partial set,
					// it uses the cached IDs. When both are unavailable, where stays null and the
					// method returns false.
					AppWhere where = null;
					if (wosSet == null) {
						if (revRelation != null) {
							where = new AppWhere(revRelation.longValue(), this.getID());
						}
					} else { // some workorders are already cached but state is not set or deleted
						AppOID[] ids = wosSet.getIdList();

						AppOID[] newWOC = wosSet.getNewRecords();
						if (newWOC.length > 0) {
							// get information from workorders not yet in database in a another way since they
							// are not found by the origin query
							AppAttributeSelection nested = new AppAttributeSelection(854589449L,
									new AppAttributeSelection(281478819741830L));
							for (int iC = 0; iC < newWOC.length; iC++) {
								IAppEntity supEntity = wosSet.open(newWOC[iC], nested, false);
								AppOID woState = supEntity.getSubOID(854589449L, 281478819741830L);
								if (!AppOID.equals(woState, closedStateID)) {
									return true;
								}
							}

							// remove the new workorders from the list, they are not in the
							// database yet and were checked above
							Vector storedIDs = new Vector();
							for (int i = 0; i < ids.length; i++) {
								storedIDs.addElement(ids[i]);
							}
							for (int i = 0; i < newWOC.length; i++) {
								if (storedIDs.contains(newWOC[i])) {
									storedIDs.removeElement(newWOC[i]);
								}
							}

							// Sizing by storedIDs keeps the array at zero length when every ID was new,
							// so no query is built below.
							ids = new AppOID[storedIDs.size()];
							if (!storedIDs.isEmpty()) {
								storedIDs.copyInto(ids);
							}

						}
						if ((ids != null) && (ids.length > 0)) {
							where = new AppWhere(21L, ids);
						}
					}
					if (where != null) { // excecute query, only search for workorders that aren't already closed
						AppEntityHome eBase = getSession().getEntityHome(556859410L);
						long[] levels = {854589449L, 281478819741830L};
						AppCriterium stateCriterium = new AppCriterium(levels, closedStateID);
						stateCriterium.setNegator(true);
						where.putValue(1, stateCriterium);
						return (eBase.count(where, false) > 0);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Blocks moving the event to the closed state while workorders are still open. The status may
	 * arrive as an entity or as an OID to load.
	 */
	protected void checkStatus(Object pStatusValue) {
		if (getValueAsBoolean(281478840254562L)) {
			// see if event status is being set to closed
			AppOID closedStateID = null;
			AppOID currentStateID = null;
			if (pStatusValue instanceof IAppEntity) {
				currentStateID = ((IAppEntity) pStatusValue).getSubOID(281478819741830L);
			} else if (pStatusValue instanceof AppOID) {
				AppEntityHome todoBase = getSession().getEntityHome(281478799622248L);
				AppAttributeSelection sel = new AppAttributeSelection(281478819741830L);
				IAppEntity todo = todoBase.open((AppOID) pStatusValue, sel, false);
				if (todo != null) {
					currentStateID = todo.getSubOID(281478819741830L);
				}
			}
			closedStateID = WFStateHome.getClosedState(getSession());

			if (AppOID.equals(currentStateID, closedStateID)) {
				if (hasOpenWorkordersToBeCompleted()) {
					throw AppMsg.create(281478904283235L);
				}
			}
		}
	}

	/**
	 * When open workorders exist, the closed state is excluded from the selectable statuses,
	 * matching the check in checkStatus.
	 */
	protected void filterStatusWhereForOpenWorkorders(AppWhere where) {
			if (hasOpenWorkordersToBeCompleted()) {
         	AppOID closedStateID = WFStateHome.getClosedState(getSession());
				AppCriterium stateCriterium = new AppCriterium(281478819741830L, closedStateID);
				stateCriterium.setNegator(true);
				where.putValue(1, stateCriterium);
			}

		}
	}
