/*
 * Workorder entity logic that ties a workorder to a change and to predecessor and successor
 * relationship records, guards edits of those links, and reports scheduling conflicts. register()
 * routes edits of the change, status and planning attributes through checking setters.
 * initialize() sets read-only and enabled states and listens to the predecessor set so
 * entitySetEvent can keep those states current. After insert or update, changeWorkorderActions
 * hands replanning to PredecessorRelUtilities and checkCMDBUpdate may raise an event. beforeDelete
 * queues replacement links in the static vRelink, which afterDelete then writes, so the two run as
 * a pair; executeCMDBUpdate copies planned values into target records through one multi-update.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.common.cl.WFWorkFlow;

import java.util.Hashtable;
import java.util.Vector;

/**
 * $Revision: 31 $
 */

public class WFWorkorder extends WFWorkFlow implements IAppEntitySetListener {
    /**
     * Column on the relationship entity that holds the successor side; getPredecessors queries it
     * with this workorder's ID, and afterDelete writes the successor ID into the same attribute.
     */
    private static final long lSucColumn = 281478685589509L;
    /**
     * Shared by all instances: afterInsert and afterUpdate set it false while
     * changeWorkorderActions runs and back to true in a finally block, so saves triggered during
     * that run skip replanning instead of re-entering it.
     */
    private static boolean rePlanningHastoBeDone = true;
    private boolean CMDBUpdHasToBeDone = false;
    /**
     * Static queue of links to recreate, filled by beforeDelete and consumed and cleared by
     * afterDelete; because it is static, links queued by one deletion stay visible to any other
     * workorder deleted before the flush.
     */
    private static AppVector vRelink = new AppVector();
    /**
     * Set by entitySetEvent when the predecessor relationship set changes; changeWorkorderActions
     * treats it as a reason to replan and to check successors even when no planned date changed.
     */
    private boolean predecessorsChanged = false;
	public static final String REVISION = "$Revision: 31 $";

    /**
     * Calls the base registration first, then binds the change, status, planned start, planned
     * finish and planned duration attributes to the private setters below, so every set of those
     * attributes goes through their checks instead of a plain value store.
     */
    protected void register() {
        super.register();
        registerSpecificSet (724041792L, new SpecificSet() {
            public void set(Object value) {
               WFWorkorder.this.setChange(value);
            }
        });

        registerSpecificSet (854589449L, new SpecificSet() {
            public void set(Object value) {
               WFWorkorder.this.setStatus(value);
            }
        });

		registerSpecificSet(70371L, new SpecificSet() {
			public void set(Object value) {
				WFWorkorder.this.setPlannedStart(value);
			}
		});

		registerSpecificSet(70372L, new SpecificSet() {
			public void set(Object value) {
				WFWorkorder.this.setPlannedFinish(value);
			}
		});

		registerSpecificSet(689504406L, new SpecificSet() {
			public void set(Object value) {
				WFWorkorder.this.setPlannedDuration(value);
			}
		});
    }

    /**
     * Handles only events from a set of relationship records (entity 281478685589508L). Status
     * stays disabled while predecessors are open. Event type 1 disables the change attribute, type
     * 2 leaves it as is, and any other type returns before the empty-set check.
     */
    public final void entitySetEvent(IAppEntitySet set, int eventType, Object eventObject) {
      if (set.getEntity().longValue() == 281478685589508L) {
        predecessorsChanged = true;
        if (PredecessorRelUtilities.getPredecessorsAreOpen(this)) {
          setEnabled(AppOIDPool.getOID(854589449L),false);
        }
        else {
          setEnabled(AppOIDPool.getOID(854589449L),true);
        }
        switch (eventType) {
          case 2 :
            break;
          case 1 :
            setEnabled(724041792L,false);
            break;
          default:
            return;
        } // switch

        // Once the last relationship is gone and no successor relationship exists either, the
        // change attribute becomes editable again, matching the rule in initialize that a linked
        // workorder keeps its change locked.
        if (set.getEntityCount() == 0) {
          if (hasSuccessors() == false) {
            setEnabled(724041792L,true);
          }
        }
      }
    }

    public void afterBeginEdit() {
        super.afterBeginEdit();
    }

    /**
     * The predecessor set is subscribed to here, so entitySetEvent only fires for instances that
     * went through initialize.
     */
    public void initialize() {
        super.initialize();
        // This flag is read-only on the form and is also the switch that makes checkCMDBUpdate do
        // nothing when it is true.
        setReadOnly(281484348096523L, true);
        setReadOnly(281481641198111L, true); // successor relationships

        AppOID parent = getSubOID(724041792L);

        // predecessor relationships are only editable with a change
        setReadOnly(281478691291141L, parent == null);
        setEnabled(281478691291141L, parent != null );

        // With a change set, the change attribute is locked once any predecessor or successor
        // relationship exists; setChange likewise refuses a switch while successor links exist.
        if (parent != null) {
          IAppEntitySet siblings = getPredecessors();
          if (!(siblings == null || siblings.getEntityCount() <= 0))
            setReadOnly(724041792L, true);
          else
          if (hasSuccessors())setReadOnly(724041792L, true);
        }

        // Reads the predecessor relationship attribute and registers this workorder as its
        // listener so entitySetEvent runs on its changes; no listener is added when the set is
        // null.
        IAppEntitySet sucColumn = getValueAsSet(281478691291141L);
        if ( sucColumn != null ) {
          sucColumn.addEntitySetListener(this);
        }

        // Status is locked while predecessors are still open; setStatus enforces the same rule on
        // writes.
        if (PredecessorRelUtilities.getPredecessorsAreOpen(this)) {
          setReadOnly(854589449L, true);
          setEnabled(854589449L,false);
        }
        // New workorders with no applied calendar default to 633318698189791L, the ID that
        // useServiceLevelIsSelected and useOpeningHoursIsSelected treat as the service level type.
        if (isNew()) {
            if ((getSubOID(633318698189803L) == null)) {
				setValue(633318698189803L, AppOIDPool.getOID(633318698189791L), false);
            }
        }
        // Enable/disable AppliedCalendar at startup
        enableAppliedCalendar();
    }

    /**
     * Rejects any status value by throwing the message built from 281479927169637L while
     * PredecessorRelUtilities reports open predecessors; otherwise stores the value as given.
     */
    private void setStatus(Object value) { 
      if (PredecessorRelUtilities.getPredecessorsAreOpen(this)) {
        throw AppMsg.create(281479927169637L); // ErrorMsg
      }
      standardSetValue(854589449L,value);
    }

    /**
     * Looks up relationship records that name this workorder on the predecessor side, the same
     * records getSuccessors reads. If any exist, the change is put back to its original value
     * before the error is thrown, so the workorder never keeps a new change while it has
     * successors. Otherwise the value is stored and predecessor relationships are enabled only
     * when a change is set.
     */
    private void setChange(Object value) {
        Object oldmasterchange = this.getOriginalValue(724041792L);
    	AppOID id = getID();

        AppEntityHome edHome = getSession().getEntityHome(AppOIDPool.getOID(281478685589508L));
        AppAttributeSelection selEdges = new AppAttributeSelection();
        // Only the successor column is selected because only the record count matters here.
        selEdges.putValue(lSucColumn);
        AppWhere where = new AppWhere();
        AppCriterium criterium = new AppCriterium();
        criterium.putValue(281478685589511L, id);
        where.putValue(1, criterium);
        IAppEntitySet edSet = edHome.find(selEdges,where,false);

        if (edSet != null ) {
          if (edSet.getRecordset().getRecordCount() > 0) {
            standardSetValue(724041792L, oldmasterchange);
            throw AppMsg.create(281480115650703L); // ErrorMsg
          }
        }
        standardSetValue(724041792L, value);
        setEnabled(281478691291141L, value != null);
    }

    /**
     * The default selection holds only 21L, the same attribute the requery below matches IDs
     * against.
     */
    private IAppEntitySet getPredecessors() {
        return getPredecessors(new AppAttributeSelection(21L));
    }

    /**
     * Returns the loaded predecessor relationship set and reloads it only for saved workorders
     * when it is missing, or non-empty but lacking attributes in selection. A missing set is found
     * through lSucColumn equal to this ID; a loaded one is requeried by its own IDs with the wider
     * selection. New workorders and empty sets are returned as they are, which can be null.
     */
    private IAppEntitySet getPredecessors(AppAttributeSelection selection) {
        IAppEntitySet texts = getValueAsSet(281478691291141L);
        if (!isNew() && 
          (texts == null ||
           (texts.getEntityCount() > 0 && !texts.getAttributeSelection().hasSubSet(selection)))) {
          AppEntityHome textHome = getSession().getEntityHome(281478685589508L);
          AppWhere where;
          if (texts == null) {
            where = new AppWhere(lSucColumn, getID());
            }
          else
            where = new AppWhere(21L, texts.getIdList());
          texts = textHome.find(selection, where, false, false);
        }
        return texts;
    }

    /**
     * Mirror of getPredecessors over the successor relationship attribute; when nothing is loaded
     * it finds records whose predecessor column, 281478685589511L, equals this ID.
     */
    private IAppEntitySet getSuccessors(AppAttributeSelection selection) {
        IAppEntitySet texts = getValueAsSet(281481641198111L);
        if (!isNew() && 
          (texts == null ||
           (texts.getEntityCount() > 0 && !texts.getAttributeSelection().hasSubSet(selection)))) {
          AppEntityHome textHome = getSession().getEntityHome(281478685589508L);
          AppWhere where;
          if (texts == null) {
            where = new AppWhere(281478685589511L, getID());
            }
          else
            where = new AppWhere(21L, texts.getIdList());
          texts = textHome.find(selection, where, false, false);
        }
        return texts;
    }

    /**
     * True only when a successor set is found and holds at least one record.
     */
    private boolean hasSuccessors() {
      IAppEntitySet sucs = getSuccessors(new AppAttributeSelection());
      return (sucs != null && sucs.getEntityCount() > 0);
    }
    
  /**
   * Collects the 749535233L value of each direct predecessor whose date conflicts with this
   * workorder's new planned start (start true) or planned finish (start false).
   */
  private Object[] getPredecessorsOutOfPlannedTime(boolean start) {
    Object[] outOfTime = null;
    Vector vOutOfTime = new Vector();
    // we want to address the predecessors of 'this' workorder 
    // which has new planned start/finish dates from the setter method

    // get direct predecessors **************************************
    long iNewPlanColumnToBeChecked = start ?
      70371L: 
      70372L;

    // The selection reaches through 281478685589511L into the predecessor workorder for
    // 749535233L, its planned finish and, for a start check, its planned start.
    AppAttributeSelection selectionToBeChecked = new AppAttributeSelection(749535233L);
    if (start) selectionToBeChecked.putValue(70371L);
     selectionToBeChecked.putValue(70372L);

    AppAttributeSelection predecessorSel = new AppAttributeSelection(
      281478685589511L,
      selectionToBeChecked); // predecessor fields to be checked
     predecessorSel.putValueIfNotExists( // always take startasap from relationship
       281478921453733L
     );
    IAppEntitySet predecessors = getPredecessors(predecessorSel);
    if (predecessors != null) {

      Double newPlanDate = (Double)getValue(iNewPlanColumnToBeChecked);
      AppOID[] predecIDs = predecessors.getIdList();

      // to-be checked columns for the predecessors **************
      AppOID[] startDateAtt = {AppOIDPool.getOID(281478685589511L), AppOIDPool.getOID(70371L)};
      AppOID[] finishDateAtt= {AppOIDPool.getOID(281478685589511L), AppOIDPool.getOID(70372L)};
      AppOID[] wonoAtt      = {AppOIDPool.getOID(281478685589511L), AppOIDPool.getOID(749535233L)};

      boolean pStartDateCheck; // direction of the check, see: PredecessorRelUtilities.timeShift(,)
      for (int i=0; i<predecIDs.length; i++) {
        Boolean startASAPValue = (Boolean)predecessors.getAttributeValue(predecIDs[i], 281478921453733L);
        boolean startASAP = startASAPValue != null && startASAPValue.booleanValue();
        Double sDCheck = (Double)predecessors.getAttributeValue(predecIDs[i], startDateAtt);
        Double fDCheck = (Double)predecessors.getAttributeValue(predecIDs[i], finishDateAtt);
        // Compared date is the predecessor's planned finish when the link is startasap or a finish
        // is being checked, else its planned start; for example, start true with startasap false
        // compares the new start with the predecessor's start.
        Double toBeCheckedDate = startASAP || !start ? fDCheck : sDCheck;
        // A negative timeShift result from the new date to the compared date marks the predecessor
        // as out of time.
        pStartDateCheck = PredecessorRelUtilities.timeShift(newPlanDate, toBeCheckedDate) < 0;
        if (pStartDateCheck) {
          vOutOfTime.addElement(predecessors.getAttributeValue(predecIDs[i], wonoAtt));
        }
      } // for (int i=0; i<predecIDs.length; i++) {
    }// if (predecessors != null) {

    // end predecessors *********************************************

    if (!vOutOfTime.isEmpty()) {
      // Returns null rather than an empty array when no predecessor is flagged, which is what the
      // callers test for.
      outOfTime = new Object[vOutOfTime.size()];
      vOutOfTime.copyInto(outOfTime);
    } // if (!vOutOfTime.isEmpty()) { 

    return outOfTime;
  } // private Object[] getPredecessorsOutOfPlannedTime(boolean start) {
    
  /**
   * Same scan over direct successors, reached through lSucColumn. A successor is flagged when
   * timeShift from the new date to its compared date is positive, and the method returns null when
   * none is flagged.
   */
  private Object[] getSuccessorsOutOfPlannedTime(boolean start) {
    Object[] outOfTime = null;
    Vector vOutOfTime = new Vector();

    // get direct successors **************************************
    long iNewPlanColumnToBeChecked = start ?
      70371L: 
      70372L;

    AppAttributeSelection selectionToBeChecked = new AppAttributeSelection(749535233L);

      // Successor planned start is always selected; planned finish is selected only for a finish
      // check.
      selectionToBeChecked.putValue(70371L);
      if (!start)
        selectionToBeChecked.putValue(70372L);
// always: from is now((PRE).PlannedFinish, to: is now((SUC).PlannedStart

    AppAttributeSelection successorsSel = new AppAttributeSelection(
      lSucColumn,
      selectionToBeChecked); // successor fields to be checked
     successorsSel.putValueIfNotExists( // always take startasap from relationship
       281478921453733L
     );
    IAppEntitySet successors = getSuccessors(successorsSel);
    if (successors != null) {

      Double newPlanDate = (Double)getValue(iNewPlanColumnToBeChecked);

      AppOID[] succIDs = successors.getIdList();

      AppOID[] startDateAtt = {AppOIDPool.getOID(lSucColumn), AppOIDPool.getOID(70371L)};
      AppOID[] finishDateAtt= {AppOIDPool.getOID(lSucColumn), AppOIDPool.getOID(70371L)};
      AppOID[] wonoAtt      = {AppOIDPool.getOID(lSucColumn), AppOIDPool.getOID(749535233L)};

      boolean pStartDateCheck;
      for (int i=0; i<succIDs.length; i++) {
        Boolean startASAPValue = (Boolean)successors.getAttributeValue(succIDs[i], 281478921453733L);
        boolean startASAP = startASAPValue != null && startASAPValue.booleanValue();
        Double sDCheck = (Double)successors.getAttributeValue(succIDs[i], startDateAtt);
        Double fDCheck = (Double)successors.getAttributeValue(succIDs[i], finishDateAtt);
        // Compared date is the successor's value read through startDateAtt when the link is
        // startasap or a start is being checked, otherwise the value read through finishDateAtt.
        Double toBeCheckedDate = startASAP || start ? sDCheck : fDCheck;
        pStartDateCheck = PredecessorRelUtilities.timeShift(newPlanDate, toBeCheckedDate) > 0;
        if (pStartDateCheck)
          vOutOfTime.addElement(successors.getAttributeValue(succIDs[i], wonoAtt));
      } // for (int i=0; i<succIDs.length; i++) {
    }// if (successors != null) {

    if (!vOutOfTime.isEmpty()) {
      outOfTime = new Object[vOutOfTime.size()];
      vOutOfTime.copyInto(outOfTime);
    } // if (!vOutOfTime.isEmpty()) { 

    return outOfTime;
  } // private Object[] getSuccessorsOutOfPlannedTime(boolean start) {
    
  /**
   * Merges both lists, predecessors first, and drops duplicates by equals so a workorder flagged
   * on both sides is named once; returns null when both lists are empty.
   */
  private Object[] getWorkordersOutOfPlannedTime(boolean start) {
    Vector all = new Vector();
    Object[] one;
    one = getPredecessorsOutOfPlannedTime(start);
    if (one != null)
      for (int i=0; i<one.length; i++) {
        if (!all.contains(one[i])) all.addElement(one[i]);
      }
    one = getSuccessorsOutOfPlannedTime(start);
    if (one != null)
      for (int i=0; i<one.length; i++) {
        if (!all.contains(one[i])) all.addElement(one[i]);
      }
    Object[] outOfTime = null;
    if (!all.isEmpty()) {
      outOfTime = new Object[all.size()];
      all.copyInto(outOfTime);
    } // if (!all.isEmpty()) { 

    return outOfTime;
  } // private Object[] getWorkordersOutOfPlannedTime(boolean start) {
      
	/**
	 * Stores the date through the base setter first, so enableAppliedCalendar and
	 * getWorkordersOutOfPlannedTime see the new value. The checks run only with a non-null value,
	 * the shared schedule setting true and a change set. The new start counts as out of time when
	 * timeShift to the change's planned start is negative.
	 */
	private void setPlannedStart(Object value) {
		super.setPlanStartDate(value);
		enableAppliedCalendar();
		if (value == null || 
				AppGeneralSettings.getValueAsBoolean(281479366639617L) == false)
			return; // no shared schedule
		IAppEntity chg = getValueAsEntity(724041792L);
		if (chg == null)
			return; // no change to schedule against
		Object psol = chg.getValue(70371L);
		Double ces = (Double)value;
		Double ras = (Double)psol;
		boolean bOutOfTime = PredecessorRelUtilities.timeShift(ces, ras) < 0;

// look for the reconciled items only concerning planned start
		Object[] cisOutOfTime = getWorkordersOutOfPlannedTime(true);
		boolean othersOutOfTime = cisOutOfTime != null && cisOutOfTime.length > 0;
		// Three outcomes fire a type 13 event: only this workorder is out of the change's window
		// (message without arguments), both it and other workorders are (the list as arguments),
		// or only others are. With no conflict nothing is sent.
		if (bOutOfTime && !othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479247101961L)));
		} else if (bOutOfTime && othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479239893113L, cisOutOfTime)));
		} else if (othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479239893111L, cisOutOfTime)));
		}
    } // private void setPlannedStart(Object value) {
      
	/**
	 * Finish counterpart of setPlannedStart: the new finish is out of time when timeShift to the
	 * change's planned finish is positive, and related workorders are checked for finish
	 * conflicts.
	 */
	private void setPlannedFinish(Object value) {
		super.setPlanFinishDate(value);
		enableAppliedCalendar();
		if (value == null || 
				AppGeneralSettings.getValueAsBoolean(281479366639617L) == false)
			return; // no shared schedule
		IAppEntity chg = getValueAsEntity(724041792L);
		if (chg == null)
			return; // no change to schedule against
		Object psol = chg.getValue(70372L);
		Double ces = (Double)value;
		Double ras = (Double)psol;
		boolean bOutOfTime = PredecessorRelUtilities.timeShift(ces, ras) > 0;

// look for the reconciled items only concerning planned finish
		Object[] cisOutOfTime = getWorkordersOutOfPlannedTime(false);
		boolean othersOutOfTime = cisOutOfTime != null && cisOutOfTime.length > 0;
		if (bOutOfTime && !othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479247101961L)));
		} else if (bOutOfTime && othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479239893113L, cisOutOfTime)));
		} else if (othersOutOfTime) {
			notifyListeners(new AppEntityEvent(13, null, AppMsg.create(281479239893111L, cisOutOfTime)));
		}
    } // private void setPlannedFinish(Object value) {
      
	/**
	 * Stores the duration and updates the applied calendar lock; no conflicts are reported for
	 * this attribute.
	 */
	private void setPlannedDuration(Object value) {
		super.setPlanDuration(value);
		enableAppliedCalendar();
		// no shared schedule check for the duration
	}

    protected void beforeInsert() {
        super.beforeInsert();

        if (getSubOID(724041792L) != null) {
        }
    }

    protected void beforeUpdate() {
        super.beforeUpdate();
        if (getSubOID(724041792L) != null) {
        }
    }

    /**
     * Replanning runs before the CMDB check. The predecessor cleanup runs only when the change
     * reference was removed in this update, meaning it is now null but was originally set.
     */
    protected void afterUpdate () { 
      super.afterUpdate();

      // When the flag is already false, whether cleared through setRePlanningHasToBeExecuted or by
      // a replanning run higher up, this save skips replanning.
      if (rePlanningHastoBeDone) {
        try {
          rePlanningHastoBeDone = false;
          changeWorkorderActions();
        } finally {
          rePlanningHastoBeDone = true;
          }
        }
      checkCMDBUpdate();

      // detached from its change: delete the remaining predecessor relationships
      if (getSubOID(724041792L) == null && getOriginalValueAsOID(724041792L) != null) {

        // Opens entity 556859410L under this workorder's ID with only the predecessor relationship
        // attribute selected, then deletes each relationship and saves after every deletion.
        AppEntityHome changeHome = getSession().getEntityHome(AppOIDPool.getOID(556859410L));
        AppAttributeSelection changeSel = new AppAttributeSelection(
          281478691291141L // predecessor relationships
        , new AppAttributeSelection());
        IAppEntity change = changeHome.open(getID(), changeSel);
          IAppEntitySet deleteWos = change.getValueAsSet(281478691291141L);
          if (deleteWos != null) {
            AppOID[] alDelete = deleteWos.getIdList();
            if (alDelete.length > 0) {
              for (int i=0; i<alDelete.length; i++) {
                deleteWos.delete(alDelete[i]);
                deleteWos.saveChanges();
              }
            } // if (alDelete.length > 0) {
          } // if (deleteWos != null) {
      }
    } // protected void afterUpdate () { 

    /**
     * Same sequence as afterUpdate but without the detach cleanup, since a new record has no
     * original change.
     */
    protected void afterInsert () { 
      super.afterInsert();
      if (rePlanningHastoBeDone) {
        try {
          rePlanningHastoBeDone = false;
          changeWorkorderActions();
        } finally {
          rePlanningHastoBeDone = true;
          }
        }
      checkCMDBUpdate();
    } // protected void afterInsert () { 

    /**
     * Static switch for all workorders: while it is false, afterInsert and afterUpdate skip
     * replanning and do not restore it, because their finally block only runs when the flag was
     * true.
     */
    protected static void setRePlanningHasToBeExecuted(boolean onOffState) {
      rePlanningHastoBeDone = onOffState;
    }

    /**
     * There are several cases:
     * 1. There is only one pre and one succ. All is ok
     * 2. There are more than one pre or/and succ. In this case we have to establish links with the old startasap
     *    (e.g. 1-2-3 or A
     *                 B)
     */
    protected void beforeDelete() {
      // For every pair of a predecessor and a successor of this workorder, queues a direct link
      // between them unless one already exists, carrying over the successor link's startasap flag;
      // for A→B→C, deleting B queues A→C.
      super.beforeDelete();
      
      AppOID[] succIDs = null;
      AppOID[] predecIDs = null;
      IAppEntitySet successors = this.getSuccessors(new AppAttributeSelection(lSucColumn));
      IAppEntitySet predecessors = this.getPredecessors(new AppAttributeSelection(281478685589511L));

      if (successors != null && successors.getIdList().length > 0) {
        succIDs = successors.getIdList();
        if ((predecessors != null) && (predecessors.getIdList().length > 0)) {
          AppEntityHome predToSucHome = this.getSession().getEntityHome(281478685589508L);
          predecIDs = predecessors.getIdList();
          for (int i=0; i<succIDs.length; i++) {
            // sucID is the successor workorder, read from lSucColumn of the relationship, and
            // startASAP comes from that same relationship.
            AppOID sucID = (AppOID)successors.getAttributeValue(succIDs[i], lSucColumn); 
            Object startASAPValue = successors.getAttributeValue(succIDs[i], 281478921453733L);
            boolean startASAP = startASAPValue instanceof Boolean && ((Boolean)startASAPValue).booleanValue();
            if (sucID != null) {
              for (int k=0; k<predecIDs.length; k++) {
                AppOID preID = (AppOID)predecessors.getAttributeValue(predecIDs[k], 281478685589511L);
                if (preID != null) {

                // is there already a relationship?
                AppWhere where = new AppWhere(281478685589511L, preID);
                  where.putValue(
                    1,
                    new AppCriterium(lSucColumn, sucID)
                  );
                  // Counts existing relationships with exactly this predecessor and successor, so
                  // no duplicate link is queued.
                  int preIs = predToSucHome.count(where, false);
                  if (preIs == 0) {
                    vRelink.putValue(new PredecessorRelUtilities.LinkData(preID, sucID, startASAP));
                  } // if (preIs == 0) {

                } // if (preID != null) {
              } // for (int k=0; k<predecIDs.length; k++) {
            } // if (sucID != null) {
          } // for (int i=0; i<succIDs.length; i++) {
        } // if ((predecessors != null) && (predecessors.getIdList().length > 0)) {
      } // if (successors != null && successors.getIdList().length > 0) 

      // Rewrites queued links that end at this workorder, as happens when several workorders are
      // deleted before afterDelete flushes. A link whose successor is this workorder becomes links
      // from its predecessor to each successor here, with their startasap flags; for example,
      // queued X→B becomes X→C when B, followed by C, is deleted. A link whose predecessor is this
      // workorder becomes links from each predecessor here, keeping its flag, and other links are
      // kept.
      AppOID deletedWO = getID();
      AppVector vKeep = new AppVector();
      for (int i=0; i<vRelink.getSize(); i++) {
        PredecessorRelUtilities.LinkData link = (PredecessorRelUtilities.LinkData)vRelink.getValue(i);
        AppOID sucID = link.sucID;
        AppOID preID = link.preID;
        boolean startASAP = link.startASAP;
        if (AppOID.equals(deletedWO, sucID)) {
          if (succIDs != null) {
            for (int j=0; j<succIDs.length; j++) {
              AppOID sID = (AppOID)successors.getAttributeValue(succIDs[j], 281478685589509L); 
              Object sAsapValue = successors.getAttributeValue(succIDs[j], 281478921453733L);
              boolean sAsap = sAsapValue instanceof Boolean && ((Boolean)sAsapValue).booleanValue();
              vKeep.putValue(new PredecessorRelUtilities.LinkData(preID, sID, sAsap));
            } // for (int j=0; j<succIDs.length; j++) {
          } // if (succIDs != null) {
        } // if (AppOID.equals(deletedWO, sucID)) {
        else if (AppOID.equals(deletedWO, preID)) {
          if (predecIDs != null) {
            for (int j=0; j<predecIDs.length; j++) {
              AppOID pID = (AppOID)predecessors.getAttributeValue(predecIDs[j], 281478685589511L); 
              vKeep.putValue(new PredecessorRelUtilities.LinkData(pID, sucID, startASAP));
            } // for (int j=0; j<predecIDs.length; j++) {
          } // if (predecIDs != null) {
        } // if (AppOID.equals(deletedWO, preID)) {
        else {
          vKeep.putValue(link);
        }
      } // for (int i=0; i<vRelink.getSize(); i++) {
      // The rewritten list replaces the shared queue that afterDelete reads.
      vRelink = vKeep;
    } // protected void beforeDelete() {

    /**
     * Creates one relationship record per queued link, setting the successor, predecessor and
     * startasap. A failing link is logged and skipped so the rest are still created, and the queue
     * is emptied afterwards.
     */
    protected void afterDelete() {
      super.afterDelete();
      if (vRelink!=null && vRelink.getSize() > 0) {
        AppAttributeSelection preToSucSel = new AppAttributeSelection(281478685589511L);
        preToSucSel.putValue(281478685589509L);
        preToSucSel.putValue(281478921453733L);

        AppEntityHome predToSucHome = this.getSession().getEntityHome(281478685589508L);

        for (int i=0; i<vRelink.getSize(); i++) {
          PredecessorRelUtilities.LinkData link = (PredecessorRelUtilities.LinkData)vRelink.getValue(i);
          try {
            IAppEntity newEntity = predToSucHome.openNew(preToSucSel, false);
            newEntity.standardSetValue(281478685589509L, link.sucID);
            newEntity.standardSetValue(281478685589511L, link.preID);
            newEntity.standardSetValue(281478921453733L, new Boolean(link.startASAP));
            newEntity.saveEdit();
          }
          catch(Throwable th) {
      			AppLog.log(th);
          }
        } // for (int i=0; i<vRelink.getSize(); i++) {
        vRelink.clear();
      } // if (vRelink!=null && vRelink.getSize() > 0) {
    } // protected void afterDelete() {

  /**
   * Finds planned values in entity 281484187009027L whose path 281484191072260L → 1135280137L →
   * 21L equals this workorder's ID, selecting 281484191072260L and 281484190089490L, the attribute
   * later set on the target.
   */
  private IAppEntitySet getPlannedCiValues() {
    AppEntityHome plannedciHome = this.getSession().getEntityHome(281484187009027L);
    
    AppOID[] workorderPath = {AppOIDPool.getOID(281484191072260L), AppOIDPool.getOID(1135280137L), AppOIDPool.getOID(21L)};

    AppCriterium crit = new AppCriterium(
      workorderPath,
      this.getID()
    );
    AppWhere where = new AppWhere();
    where.putValue(1, crit);
    AppAttributeSelection selection = new AppAttributeSelection(281484191072260L);
    selection.putValue(281484190089490L);

    return plannedciHome.find(
      selection, // extended selection
      where,     // where statement
      false
    );
  } // private IAppEntitySet getPlannedCiValues() {

  /**
   * True when at least one planned value refers to this workorder; runs the same query as
   * executeCMDBUpdate.
   */
  public final boolean hasPlannedCiValues() {
    IAppEntitySet set = getPlannedCiValues();
    return set != null && set.getEntityCount() > 0;
  }

  /**
   * Returns null when there are no planned values. Otherwise it opens every planned value and
   * collects the distinct target records. It then builds one attribute selection per target,
   * stages the values on multi-update entities and writes them all in a single multiUpdate call,
   * whose result is returned.
   */
  public IAppEntitySet executeCMDBUpdate() throws Exception {
    IAppEntitySet resultSet = null;
    IAppEntitySet set = getPlannedCiValues();
    if (set != null && set.getEntityCount() > 0) {
      IAppEntity pcis[] = new IAppEntity[set.getEntityCount()];
      for (int j=0; j<set.getIdList().length; j++) { // planned ci valueset
        // Each planned value is reopened with 1135280139L under 281484191072260L, the path later
        // read to find its target record's ID.
        AppAttributeSelection pciSel = new AppAttributeSelection(1135280139L);
        AppAttributeSelection tempSel = new AppAttributeSelection(281484191072260L, pciSel);
        pcis[j] = set.open(set.getIdList()[j], tempSel, false);  
      } // for (int j=0; j<set.getIdList().length; j++) {

      // Distinct target IDs, deduplicated by equals, so a target shared by several planned values
      // is queried once.
      Vector vcis = new Vector();
      for (int k=0; k<pcis.length; k++) {
        AppOID asjOID = pcis[k].getSubOID(281484191072260L, 1135280139L);
        if (!vcis.contains(asjOID))
          vcis.addElement(asjOID);
      } // for (int k=0; k<pcis.length; k++) {
      AppOID[] cisToUpdate = new AppOID[vcis.size()];
      vcis.copyInto(cisToUpdate);

      // Targets are found in entity 796000260L by ID. asjids holds their IDs in the order the
      // query returns them, and cisToBeChanged is filled in that same order for multiUpdate.
      AppEntityHome asjHome = this.getSession().getEntityHome(796000260L);
      AppWhere where = new AppWhere(
        21L,
        cisToUpdate
      );

      IAppEntitySet cisToBeChangedSet = asjHome.find(
        new AppAttributeSelection(),
        where,
        false
      );
      AppOID[] asjids = cisToBeChangedSet.getIdList();

      // group the planned values by the item they belong to
      Hashtable planCivals = new Hashtable();
      // Each target ID maps to the array of planned values that point at it; a value whose target
      // was not found is left out of every group.
      for (int p=0; p<asjids.length; p++) {
        Vector vPcivals = new Vector();
        for (int k=0; k<pcis.length; k++) {
          AppOID asjOID = pcis[k].getSubOID(281484191072260L, 1135280139L);
          if (AppOID.equals(asjids[p], asjOID)) {
            vPcivals.addElement(pcis[k]);
          } // if (AppOID.equals(asjids[p], asjOID)) {
        } // for (int k=0; k<pcis.length; k++) {
        IAppEntity[] pcivalArray = new IAppEntity[vPcivals.size()];  
        vPcivals.copyInto(pcivalArray);
        planCivals.put(asjids[p], pcivalArray);
      } // for (int p=0; p<asjids.length; p++) {

      IAppEntity[] cisToBeChanged = new IAppEntity[asjids.length]; 
      for (int k=0; k<asjids.length; k++) {

        IAppEntity[] pcivallist = (IAppEntity[])planCivals.get(asjids[k]);

        // Builds the selection for one target: a plain attribute when the planned value has no
        // reference in 281484265914370L, otherwise the attribute nested under that reference. For
        // example, two values on reference R with attributes X and then Y yield R with
        // subselection {X, Y}, since the second value finds R through indexOf and extends it.
        AppAttributeSelection asjSel = new AppAttributeSelection();

        for (int m=0; m<pcivallist.length; m++) {

          IAppEntity pci = pcivallist[m];
          AppOID asjOID_temp = pci.getSubOID(281484265914370L);
          AppOID asjattOID_temp = pci.getSubOID(281484190089490L);

          if (asjOID_temp == null) {
            asjSel.putValue(asjattOID_temp);
          }
          else {
            int index = asjSel.indexOf(asjOID_temp);
            if (index > -1) {
              AppAttributeSelection subsel = asjSel.getSubSelection(index);
              subsel.putValue(asjattOID_temp);
            }
            else
              asjSel.putValue(
                asjOID_temp,
                new AppAttributeSelection(asjattOID_temp)
              );
            }
        }
      

        // The multi-update entity is built from that selection, so only the listed attributes are
        // staged.
        cisToBeChanged[k] = cisToBeChangedSet.getMultiUpdateEntity(asjSel);

        for (int n=0; n<pcivallist.length; n++) {

          try {
            IAppEntity pci = pcivallist[n];
            AppOID asjOID = pci.getSubOID(281484265914370L);
            AppOID asjattOID = pci.getSubOID(281484190089490L);
            // The stored raw value is converted with the target attribute's info, or replaced by
            // the empty marker when the blank flag is set.
            AppAttributeInfo att = AppObjectModel.getAttributeInfo(asjattOID);
            boolean isblank = pci.getValueAsBoolean(281484260737654L);
            Object toBeSet = pci.getValue(281484187009030L);
            if (isblank) toBeSet = AppEntity.makeAttributeEmpty;
            else
              toBeSet = att.toObject(WFWorkorder.this.getSession(), toBeSet);
            if (asjOID == null) {
              cisToBeChanged[k].setValue( // cmdb ci attribute to be set
                asjattOID,
                toBeSet,
                false 
              );
            }
            else {
              // A null reference on the target leaves this value unset; an AppException on any
              // value skips just that value.
              IAppEntity refToBeSet = (IAppEntity)cisToBeChanged[k].getValue(asjOID); // cmdb ci
              if (refToBeSet != null) refToBeSet.setValue( // cmdb ci attribute to be set
                asjattOID,
                toBeSet,
                false 
              );
            }
          } // Try 

          catch(AppException e) {
            // this value is skipped
          }

        } // for (int n=0; n<pcivallist.length; n++) {

      } // for (int k=0; k<asjids.length; k++) { 

      // IDs and staged entities are passed in parallel by index.
      IAppEntitySet returnSet = cisToBeChangedSet.multiUpdate(asjids, cisToBeChanged);
      resultSet = returnSet;
    } // if (set != null && set.getEntityCount() > 0) {
    return resultSet;
  } // public IAppEntitySet executeCMDBUpdate() throws Exception {

  /**
   * Does nothing when 281484348096523L is true. Otherwise, when a planned code is set and the
   * status differs from its original value, it compares the ordering of the two codes. If the new
   * status ranks at or above the planned code, such as 5 against 3, it fires event 10001 with the
   * status attribute and its original value; 2 against 3 fires nothing.
   */
  private void checkCMDBUpdate() {
    if (!this.getValueAsBoolean(281484348096523L)) {
      long cAtt = 854589449L; // code
      long pAtt = 281484290818060L; // plannedcode
      AppOID cOIDval = this.getSubOID(cAtt);
      AppOID cOIDorig = this.getOriginalValueAsOID(cAtt);
      AppOID pOIDval = this.getSubOID(pAtt);
      // not equal original value means: there is a change
      if (pOIDval != null && !AppOID.equals(cOIDval, cOIDorig)) {

        AppAttributeInfo cAttInfo = AppObjectModel.getAttributeInfo(AppOIDPool.getOID(cAtt));
        AppAttributeInfo pAttInfo = AppObjectModel.getAttributeInfo(AppOIDPool.getOID(pAtt));

        AppCodes.Code cCode = AppCodes.getCode(this.getSession(), cAttInfo, cOIDval);
        AppCodes.Code pCode = AppCodes.getCode(this.getSession(), pAttInfo, pOIDval);
        if (cCode.getOrdering() >= pCode.getOrdering()) {
          notifyListeners(new AppEntityEvent(10001, AppOIDPool.getOID(cAtt), cOIDorig));
        }
      }
    }
  }

  /**
   * Does nothing unless the shared schedule setting is on and a change is set. It also returns
   * when this workorder is edited inside a set whose parent entity is its own change.
   */
  protected void changeWorkorderActions() {
    
    if (AppGeneralSettings.getValueAsBoolean(281479366639617L) == false)
      return; // no shared schedule

    IAppEntity change = getValueAsEntity(724041792L);
    AppOID masterchangeID = change == null ? null : change.getID();

    {
      Object wff = this.getParent();
      IAppEntity wo = null;
      if (wff instanceof IAppEntitySet) {
        wo = ((IAppEntitySet)wff).getParent();
      } // if (wff instanceof IAppEntitySet) {
    
      if (masterchangeID == null ||
        (wo != null &&
         AppOID.equals(wo.getID(), masterchangeID))) return;
    }

    boolean bDateExtendedCheckStart = false;
    boolean bWarnStart = false;
    boolean bDateExtendedCheckFinish = false;
    boolean bWarnFinish = false;

    // A start edit is a warning when the original is set, startPlanDateEarlier reports false and
    // the new start is later, as with 12.0 against 10.0. With no original, or when that call
    // reports true, the wider check runs instead.
    if (this.isChanged(AppOIDPool.getOID(70371L))) {
      Double ces = (Double)this.getValue(70371L);
      Double ras = (Double)this.getOriginalValue(70371L);
      if (ras != null && !PredecessorRelUtilities.startPlanDateEarlier(ces, ras)) {
        if (ces != null && (ces - ras) > 0)
          bWarnStart = true;
      }
      else { // first exception: loosen up planning
        bDateExtendedCheckStart = true;
      }
    } // if (this.isChanged(AppOIDPool.getOID(70371L))) {

    // Finish mirrors start: with an original set and finishPlanDateLater false, a new finish below
    // the original is a warning. No original, or a true result from finishPlanDateLater, starts
    // the wider check.
    if (this.isChanged(AppOIDPool.getOID(70372L))) {
      Double ces = (Double)this.getValue(70372L);
      Double ras = (Double)this.getOriginalValue(70372L);
      if (ras != null && !PredecessorRelUtilities.finishPlanDateLater(ces, ras)) {
        if (ces != null && (ces - ras) < 0)
          bWarnFinish = true;
      }
      else { // first exception: loosen up planning
        bDateExtendedCheckFinish = true;
      }
    } // if (this.isChanged(AppOIDPool.getOID(70372L))) {

    // findAllProjectItems takes the change cast to WFChange. If it fails, the failure is reported
    // as a type 13 event and replanning stops for this save.
    if (bDateExtendedCheckStart || bDateExtendedCheckFinish ||
        bWarnStart || bWarnFinish || predecessorsChanged) {
      AppOID changedItemID = getID();
      boolean bContinue = true;
      try {
        PredecessorRelUtilities.findAllProjectItems((WFChange)change);
      } catch(AppException e) {
        bContinue = false;
        notifyListeners(new AppEntityEvent(13, null, e));
      }
        if (bContinue) {
          // make sure these values are loaded
          getValue(556335107L);
          getValue(749535233L);

          // Start flags only need the predecessors checked; finish flags or a changed predecessor
          // set need the successors. Both calls receive all four flags.
          if (bDateExtendedCheckStart || bWarnStart) { // it is only necessary to test the predecessors

            Double csps = (Double)change.getValue(70371L);

            PredecessorRelUtilities.selectPredecessors(
              changedItemID,
              this,
              bDateExtendedCheckStart, bWarnStart, bWarnFinish, bDateExtendedCheckFinish);
          }

          if (bDateExtendedCheckFinish || bWarnFinish || predecessorsChanged) { // or the deleted predecessor

            Double cfps = (Double)change.getValue(70372L);

            PredecessorRelUtilities.selectSuccessors(
              changedItemID,
              this,
              bDateExtendedCheckStart, bWarnStart, bWarnFinish, bDateExtendedCheckFinish);
          }

          // notWithinTimeFrame is a static flag in PredecessorRelUtilities; it is reported once
          // here and reset so a later run starts clear.
          PredecessorRelUtilities.notifyOfReplanning(this);
          if (PredecessorRelUtilities.notWithinTimeFrame) { 
            notifyListeners(new AppEntityEvent(
              13,
              null,
              AppMsg.create(281479293829129L) // notwithintimeframe
            ));
            PredecessorRelUtilities.notWithinTimeFrame = false;
          }

        }
      } // if (bDateExtendedCheckStart
  }


  /**
   * Redefinition from base class WFWorkFlow
   */
  protected boolean useServiceLevelIsSelected() {
    // True only when the applied calendar entity has ID 633318698189791L and the base class also
    // answers true; the base class is asked even when the ID does not match.
    boolean serviceLevel = false;
    AppOID typeId = null;

    IAppEntity value = getValueAsEntity( 633318698189803L );
    if( null != value ) { // applied calendar already selected
      typeId = value.getID();
      if( null != typeId ) {
        serviceLevel = typeId.equals( 633318698189791L );
      }
	}

    boolean useServiceLevelIsSelected = super.useServiceLevelIsSelected();

    return serviceLevel && useServiceLevelIsSelected;
  }


  /**
   * Redefinition from base class WFWorkFlow
   * Appliedcalendar is OpeningHours or Servicelevel
   */
  protected boolean useOpeningHoursIsSelected() {
    // Takes the calendar type ID from the referenced entity, or from the raw value when that is
    // held as a plain ID. ID 633318698189795L selects opening hours outright, while the service
    // level ID counts only when the base class answers true.
    boolean openingHours  = false;
    boolean serviceLevel = false;
    AppOID typeId = null;

          IAppEntity itemTypeLocEntity = getValueAsEntity( 633318698189803L ) ;
          if( null != itemTypeLocEntity ) {
            typeId = itemTypeLocEntity.getID();
          } else { // no entity, the value may still be a plain id
            Object typeValue = getValue( 633318698189803L ) ;
            if( typeValue instanceof AppOID) {
              typeId = (AppOID)typeValue;
            }
          }
          if( null != typeId ) {
            openingHours = typeId.equals(633318698189795L); // Opening Hours
            serviceLevel = typeId.equals(633318698189791L); // ServiceLevel
          }

    boolean useOpeningHoursIsSelected = super.useOpeningHoursIsSelected();

    return openingHours || (serviceLevel && useOpeningHoursIsSelected);
  } // boolean useOpeningHoursIsSelected() {


  /**
   * Check all necessary input variables for planning
   * Make AppliedCalendar read-only once start, finish and duration are all set
   */
  private void enableAppliedCalendar() {
    // Runs after each planned date or duration write and in initialize, so the lock follows the
    // current values: the applied calendar is read-only only while start, finish and duration are
    // all non-null, and clearing any one of them unlocks it again.
    boolean readOnly = false;
    Object startValue    = getValue( 70371L );
    Object endValue      = getValue( 70372L );
    Object durationValue = getValue( 689504406L );

    if( null == startValue || null == endValue || null == durationValue ) {
      readOnly = false;
    } else { // all planning input given
      readOnly = true;
    }

    setReadOnly( AppOIDPool.getOID( 633318698189803L ) , readOnly); // appliedcalendar
  } // private void enableAppliedCalendar() {

} // public class WFWorkorder extends WFWorkFlow {
