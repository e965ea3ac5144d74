/*
 * Implements the workflow logic of a change entity: it registers attribute setters and
 * where-clause hooks, listens to its own predecessor and workorder sets, and raises warning events
 * when planned dates fall outside those of the linked project or its workorders. Set events only
 * flip two instance flags, and afterInsert/afterUpdate read those flags in projectChangeActions to
 * re-plan related items through PredecessorRelUtilities. A static guard flag stops saves made
 * during that pass from starting a nested pass. Deletion is split in two: beforeDelete queues
 * predecessor-to-successor links in the static vRelink, and afterDelete creates them as new
 * relation records and then empties the queue, so the two must run in that order.
 */
package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificSet;

import java.util.Vector;

/**
 * Acts both as entity logic and as a listener on its own related sets; initialize must run for the
 * listener to be attached.
 */
public class WFChange extends WFServiceEvents implements IAppEntitySetListener
{
    /**
     * Set by entitySetEvent for every event on the set of entity 281478685130758L, before the
     * event type is checked; it forces re-planning and is cleared in the finally blocks of
     * afterInsert and afterUpdate.
     */
    private boolean predecessorsChanged = false;
    /**
     * Raised for event types 1, 2, 4 and 128 on the set of entity 556859410L; when it is true,
     * successors are re-selected with the workorder-start argument forced to true.
     */
    private boolean workordersChanged = false;

    /**
     * Same value as the 281478685130759L literal used elsewhere; afterDelete writes each queued
     * link's sucID into this column.
     */
    private static final long lSucColumn = 281478685130759L;
    /**
     * Static, so every instance in the JVM shares it; beforeDelete fills and rewrites it, and
     * afterDelete drains and clears it.
     */
    private static AppVector vRelink = new AppVector();
    /**
     * Static guard: afterInsert and afterUpdate set it to false while projectChangeActions runs,
     * so saves triggered inside that pass on any instance skip re-planning, and their finally
     * block sets it back to true.
     */
    protected static boolean rePlanningHastoBeDone = true;

   public static final String REVISION = "$Revision: 29 $";

    /**
     * Method register.
     * Registers the specific setters and where-clause getters.
     *
     */
    protected void register() {
        // Parent registrations run first; the entries below are keyed by attribute id, so writes
        // to 281478669139976L go through setProject's relation check instead of a plain store.
        super.register();
        registerSpecificSet(281478669139976L, new SpecificSet() {
            public void set(Object value) {
                setProject(value);
            }
        });

        // Both planned-date setters delegate storage to the parent and then may raise a warning
        // event.
        registerSpecificSet(70371L, new SpecificSet() {
            public void set(Object value) {
                setPlannedStart(value);
            }
        });

        registerSpecificSet(70372L, new SpecificSet() {
            public void set(Object value) {
                setPlannedFinish(value);
            }
        });

        // Where-clause hooks let the framework narrow the lookups for the workorder set and for
        // the status attribute.
        registerSpecificGetWhere(724041786L, new SpecificGetWhere() {
            public void get(AppWhere value) {
                getWhereWorkorders(value);
            }
        });
        registerSpecificGetWhere(724041782L, new SpecificGetWhere() {
            public void get(AppWhere value) {
                getWhereWorkFlowStatus(value);
            }
        });
        // The status attribute has a where hook and a setter under the same id; the setter runs
        // checkStatus before standardSetValue stores the value.
        registerSpecificSet(724041782L, new SpecificSet() {
            public void set(Object newValue) {
                setStatus(newValue);
            }
        });
    }

	/**
	 * Event types arrive as raw ints and only two entity types are handled; events from any other
	 * set are ignored.
	 */
	public final void entitySetEvent(IAppEntitySet iaes, int eventType, Object source)
	{
		//Predecessor
		if (iaes.getEntity().longValue() == 281478685130758L)
		{				
			// Set before the switch, so even event types that return early still mark the
			// predecessors as changed.
			predecessorsChanged = true;
			switch(eventType)
			{
				case 1:
					setEnabled(281478669139976L,false);
					break;
				case 2:					
					break;

				default:
					return;
			}
			
			// Type 1 disables the project attribute; type 2 falls through to this check. Example:
			// a type 2 event that removes the last predecessor, with no successor records, gives a
			// count of 0 and re-enables the project attribute.
			if (iaes.getEntityCount() == 0 && !hasSuccessors())
				setEnabled(281478669139976L,true);			
		}
		
		//Workorders
		else if (iaes.getEntity().longValue() == 556859410L)
		{
			// Any of the four listed types marks the workorders as changed; every other type
			// leaves the flag untouched.
			switch(eventType)
			{
				case 1:
					workordersChanged = true;
					break;
				case 2:
					workordersChanged = true;
					break;
				case 4:
					workordersChanged = true;
					break;
				case 128:
					workordersChanged = true;
					break;
				default:
					break;
			}
		}
	}

    /**
     * Gets the where clause to fill the formRT.
     */
    private void getWhereWorkorders(AppWhere originalWhere){
        // A null argument is replaced with a fresh AppWhere so the criteria below have a target.
        if (originalWhere == null)
            originalWhere = new AppWhere();

        //1. Auto-generated task
        AppCriterium cr = new AppCriterium();
        // The sub-query selects attribute 281478685589511L from entity 281478685589508L where that
        // attribute is not null, because the inner null criterion is negated.
        AppQuery subQuery = new AppQuery();
        AppWhere whereAUTO = new AppWhere();

        AppAttributeSelection select = new AppAttributeSelection();
	select.putValue(281478685589511L);
        AppCriterium criAUTO = new AppCriterium();
	criAUTO.putValue(281478685589511L, null);
        criAUTO.setNegator(true);
        whereAUTO.putValue(1, criAUTO);

        subQuery.setSelectQuery(AppOIDPool.getOID(281478685589508L), select, whereAUTO);
        cr.putValue(21L, subQuery);
        // Negating the outer criterion on id 21L excludes rows whose id appears in the sub-query
        // result.
        cr.setNegator(true);
        originalWhere.putValue(1, cr);

        //2. Second auto-generated criterion
        AppCriterium cr1 = new AppCriterium();
        // Repeats the same exclusion pattern for attribute 281478685589509L.
        AppQuery subQuery1 = new AppQuery();
        AppWhere whereAUTO1 = new AppWhere();

        AppAttributeSelection select1 = new AppAttributeSelection();
	select1.putValue(281478685589509L);
        AppCriterium criAUTO1 = new AppCriterium();
	criAUTO1.putValue(281478685589509L, null);
        criAUTO1.setNegator(true);
        whereAUTO1.putValue(1, criAUTO1);

        subQuery1.setSelectQuery(AppOIDPool.getOID(281478685589508L), select1, whereAUTO1);
        cr1.putValue(21L, subQuery1);
        cr1.setNegator(true);
        originalWhere.putValue(1, cr1);

    }

    /**
     * Status filtering is handled by the parent's open-workorder filter.
     */
    private void getWhereWorkFlowStatus(AppWhere originalWhere){
        filterStatusWhereForOpenWorkorders(originalWhere);
    }

    private void setStatus(Object newValue){
        checkStatus(newValue);
        standardSetValue(724041782L,newValue);
    }

    /**
     * Method initialize.
     */
    public void initialize() {
        // The successor attribute 281481641198109L is read-only in every case.
        super.initialize();

        setReadOnly(281481641198109L, true);

        // Without a project, the predecessor attribute is read-only; setProject re-enables it once
        // a project is stored.
        AppOID projectID = getSubOID(281478669139976L);
        if (projectID == null) {
            setReadOnly(281478686572548L, true);
        }
        //If a predecessor or successor is already filled in, then project is readonly
        if (projectID != null) {
            // With a project, any existing predecessor or successor locks the project attribute,
            // which matches the toggling done in entitySetEvent.
            IAppEntitySet predecessors = getPredecessors();
            boolean hasPredecessor = false;
            if (predecessors != null && predecessors.getEntityCount() > 0) {
                hasPredecessor = true;
            }
            if (hasPredecessor || hasSuccessors()) {
                setReadOnly(281478669139976L, true);
            }
        }

		// A listener is attached only when the attribute returns a loaded set, for both the
		// predecessor set and the workorder set.
		IAppEntitySet sets = getValueAsSet(281478686572548L);

		if (sets != null)
            sets.addEntitySetListener(this);

		sets = getValueAsSet(724041786L);

		if (sets != null)
            sets.addEntitySetListener(this);
    }

    /**
     * Method getPredecessors.
     * @return IAppEntitySet
     */
    private IAppEntitySet getPredecessors() {
        // Selecting only id column 21L is enough, because the caller only needs a count.
        AppAttributeSelection select = new AppAttributeSelection(21L);
        return getPredecessors(select);
    }



    /**
     * Method hasSuccessors.
     * @return boolean
     */
    private boolean hasSuccessors() {
        // The result only feeds a count check; a null set counts as no successors.
        AppAttributeSelection select = new AppAttributeSelection();
        IAppEntitySet sets = getSuccessors(select);
        boolean hasSuccessors = false;
        if (sets != null && sets.getEntityCount() > 0) {
            hasSuccessors = true;
        }
        return hasSuccessors;
    }
    
    /**
	 * Gets the array of Service request names of workorders out of new change
	 * time limits
	 */

	private Object[] getWorkordersOutOfChangeTime(boolean start_date)
	{
		// Returns null rather than an empty array when no workorder is collected; callers test for
		// both.
		Object[] res = null;
		Vector vRes = new Vector();
		/* Workorder */
		IAppEntitySet sets = getValueAsSet(724041786L);
		// Column 749535233L is the value collected for each workorder outside the range; the date
		// column is added below.
		AppAttributeSelection select = new AppAttributeSelection(749535233L);
		long odate = 0;
		// The same date attribute id is read on the change and on each workorder: 70371L for the
		// start check and 70372L for the finish check.
		if (start_date)
		{
			odate = 70371L;
			select.putValue(70371L);
		}
		else
		{
			odate = 70372L;
			select.putValue(70372L);
		}
		IAppEntitySet work_set = null;
		if(sets != null)
		{
			// A loaded set is reused when its selection already covers the needed columns, and is
			// re-fetched by its ids otherwise; a loaded set with no ids leaves work_set null, so
			// the method returns null.
			if(sets.getIdList()!=null && sets.getIdList().length>0)
			{
				if(!sets.getAttributeSelection().hasSubSet(select))
				{
					AppWhere where = new AppWhere(21L,sets.getIdList());
					AppEntityHome eh = getSession().getEntityHome(556859410L);
					work_set = eh.find(select, where,false,false);
				}
				else work_set = sets;
			}
		}
		else
		{
			// When the set is not loaded, workorders are found by matching 724041792L against this
			// change's id.
			AppEntityHome eh = getSession().getEntityHome(556859410L);
			AppWhere where = new AppWhere(724041792L,getID());
			work_set = eh.find(select, where,false,false);
		}

		if(work_set != null)
		{
			// A workorder is collected when timeShift(change date, workorder date) is positive for
			// the start check or negative for the finish check.
			Double vdate = (Double)getValue(odate);
			AppOID ids[] = work_set.getIdList();
			for(int j = 0;j < ids.length;j++)
			{
				Double vWdate = (Double)work_set.getAttributeValue(ids[j],odate);
				double time = PredecessorRelUtilities.timeShift(vdate,vWdate);
				if(start_date ? time > 0 : time < 0)
					vRes.addElement(work_set.getAttributeValue(ids[j], 749535233L));
			}
		}
		// The Vector is copied into an array only when it holds at least one entry.
		if(!vRes.isEmpty())
		{
			res = new Object[vRes.size()];
			vRes.copyInto(res);
		}
		return res;
	}

    /**
     * Method setPlannedStart.
     * @param plannedStart
     */
    private void setPlannedStart(Object plannedStart) {
        // The parent stores the date first; warnings follow only for a non-null value while
        // general setting 281479366639617L is true.
        super.setPlanStartDate(plannedStart);
	// Date having being modified, display warning if allowed
	if (plannedStart != null && AppGeneralSettings.getValueAsBoolean(281479366639617L) )
      	{
		// Without a project only the workorder check can warn, because date_start_earlier stays
		// false.
		IAppEntity project_entity = (IAppEntity)getValue(281478669139976L);
		Double newPlannedDateStarted = (Double) plannedStart;
		Object[] workorder_change_time = getWorkordersOutOfChangeTime(true);
		boolean workorders_has_problem = (workorder_change_time != null && workorder_change_time.length > 0);
		boolean date_start_earlier = false;
		if (project_entity != null)
		{
			Double actualDateStarted = (Double) project_entity.getValue(70371L);
			// The project check fails when timeShift(new start, project start) is negative.
			date_start_earlier = PredecessorRelUtilities.timeShift(newPlannedDateStarted,actualDateStarted) < 0;
		}
		// All events are of type 13. Message 281479247101960L is for a project problem alone,
		// 281479216103540L for both problems and 281479216103542L for workorders alone; nothing is
		// sent when neither applies. Example: project check fails and two workorders are collected
		// gives the second branch with a two-element array.
		if(date_start_earlier && !workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479247101960L)));
		else if(date_start_earlier  && workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479216103540L, workorder_change_time)));
		else if(workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479216103542L,  workorder_change_time)));
      	}
    }

    /**
     * Method setPlannedFinish.
     * @param plannedFinish
     */
    private void setPlannedFinish(Object plannedFinish) {
        // Mirrors setPlannedStart using the finish attribute: the project check fails on a
        // positive timeShift, and the workorders are checked with start_date false.
        super.setPlanFinishDate(plannedFinish);
	if (plannedFinish != null && AppGeneralSettings.getValueAsBoolean(281479366639617L) )
	{
		IAppEntity project_entity = (IAppEntity)getValue(281478669139976L);
		Double newPlannedDateFinished = (Double) plannedFinish;
    		Object[] workorder_change_time = getWorkordersOutOfChangeTime(false);
		boolean workorders_has_problem = (workorder_change_time != null && workorder_change_time.length > 0);
		boolean date_finish_later = false;
		if (project_entity != null)
		{
			Double actualDateFinished = (Double) project_entity.getValue(70372L);
			date_finish_later = PredecessorRelUtilities.timeShift(newPlannedDateFinished,actualDateFinished) > 0;
		}
		if(date_finish_later && !workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479247101960L)));
		else if(date_finish_later  && workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479216103540L, workorder_change_time)));
		else if(workorders_has_problem)
			notifyListeners(new AppEntityEvent (13, null, AppMsg.create(281479216103542L,  workorder_change_time)));
	}
    }

    /**
     * Before a project is set, first check if there already
     * is a predecessor/successor related to this change.
     * @param project
     */
    private void setProject(Object project) {

        // The current project is kept so that it can be restored before the exception is thrown.
        Object originalProject = getValue(281478669139976L);
        AppOID id = getID();
        // Looks for relation records of entity 281478685130758L whose 281478685130761L column
        // equals this change's id.
        AppEntityHome eh = getSession().getEntityHome(AppOIDPool.getOID(281478685130758L));
        AppAttributeSelection select = new AppAttributeSelection();
        select.putValue(281478685130759L);
        AppWhere where = new AppWhere();
        AppCriterium criterium = new AppCriterium();
        criterium.putValue(281478685130761L, id);
        where.putValue(1, criterium);
        IAppEntitySet sets = eh.find(select,where);
        if (sets != null && sets.getRecordset().getRecordCount() > 0) {
            // The original value is restored first, so a rejected project never stays stored.
            standardSetValue(281478669139976L, originalProject);
            throw AppMsg.create(281478707150850L);
        }

        // Once stored, finish is compared first and start only if finish passed, so at most one
        // warning event is sent.
        standardSetValue(281478669139976L, project);
        //Warn when the planned dates of the change lie outside those of the project
		boolean dates_out_of_planned_time_frame = false;
		IAppEntity project_entity = (IAppEntity)getValue(281478669139976L);
		if(project_entity != null)
		{
			Double planned_finish = (Double)project_entity.getValue(70372L);
			double compare_finish = PredecessorRelUtilities.timeShift((Double)getValue(70372L),planned_finish);
			if(compare_finish > 0)
			 dates_out_of_planned_time_frame = true;

			if(!dates_out_of_planned_time_frame)
			{
				Double planned_start = (Double)project_entity.getValue(70371L);
				compare_finish = PredecessorRelUtilities.timeShift((Double)getValue(70371L),planned_start);
				if(compare_finish < 0)
					dates_out_of_planned_time_frame = true;
			}
		}
		if(dates_out_of_planned_time_frame)
		{
			notifyListeners(new AppEntityEvent (13,null, AppMsg.create(281479247101960L)));
		}
		// The predecessor attribute is enabled only while a project is set, matching the read-only
		// rule in initialize.
		setEnabled(281478686572548L,(project != null));
    }

    protected void beforeInsert() {
        super.beforeInsert();


        IAppEntity project = (IAppEntity)getValue(281478669139976L);
        if (project != null ) {
            AppOID projectID = project.getID();
            if(projectID != null){
            }
        }


    }

    protected void beforeUpdate() {
        super.beforeUpdate();


        IAppEntity project = (IAppEntity)getValue(281478669139976L);
        if (project != null ) {
            AppOID projectID = project.getID();
            if(projectID != null){
            }
        }


    }

    /**
     * Sets the rePlanningHastoBeDone.
     * @param rePlanningHastoBeDone The rePlanningHastoBeDone to set
     */
    protected static void setRePlanningHasToBeExecuted(boolean rePlanningHastoBeDone) {
        // Static, so this switches re-planning for all instances at once.
        WFChange.rePlanningHastoBeDone = rePlanningHastoBeDone;
    }

    /**
     * Method getPredecessors.
     * @param select Attribute selection to perform
     * @return IAppEntitySet
     */
    private IAppEntitySet getPredecessors(AppAttributeSelection select) {
        // An empty loaded set is returned as it is. Example: a loaded set with 3 ids whose
        // selection lacks the requested column is re-fetched by those 3 ids; with no loaded set,
        // records are found by 281478685130759L equal to this change's id.
        IAppEntitySet sets = getValueAsSet(281478686572548L);
        if (sets == null || (sets.getEntityCount() > 0 && !sets.getAttributeSelection().hasSubSet(select))) {
            AppEntityHome eh = getSession().getEntityHome(281478685130758L);
            AppWhere where;
            if (sets == null) {
                where = new AppWhere(281478685130759L, getID());
            }
            else {
                where = new AppWhere(21L, sets.getIdList());
            }
            sets = eh.find(select, where, false, false);
        }
        return sets;
    }

    /**
     * Method getSuccessors.
     * @param select Attribute selection to perform
     * @return IAppEntitySet
     */
    private IAppEntitySet getSuccessors(AppAttributeSelection select) {
        // Mirrors getPredecessors using attribute 281481641198109L, and queries by
        // 281478685130761L when no set is loaded.
        IAppEntitySet sets = getValueAsSet(281481641198109L);
        if (sets == null || (sets.getEntityCount() > 0 && !sets.getAttributeSelection().hasSubSet(select)) ) {            AppEntityHome eh = getSession().getEntityHome(281478685130758L);
            AppWhere where;
            if (sets == null) {
                where = new AppWhere(281478685130761L, getID());
            }
            else {
                where = new AppWhere(21L, sets.getIdList());
            }
            sets = eh.find(select, where, false, false);
        }
        return sets;
    }

    /**
     * Before deleting this change it must be checked, if the deletion
     * results in relationships from a predecessor of the change to a
     * successor of the change that do not exist yet. These are collected
     * so that they can be created after the deletion.
     */
    protected void beforeDelete() {
        // Successor records are read with their 281478685130759L column and predecessor records
        // with their 281478685130761L column, so each pair can be linked directly.
        super.beforeDelete();
        AppOID sucID = null;
        AppOID preID = null;
        boolean startASAP = false;
        AppOID [] ids_su = null;
        AppOID [] ids_pr = null;
        // first get all successors that will be deleted
        IAppEntitySet sets_su = getSuccessors(new AppAttributeSelection(281478685130759L));
        // get all predecessors that will be deleted
        IAppEntitySet sets_pr = getPredecessors(new AppAttributeSelection(281478685130761L));
        // check, if there is at least one successor and at least one predecessor
        if (sets_su != null && sets_su.getIdList().length > 0){
            // ok, put the id list of the successors in an Array to loop through the list
            ids_su = sets_su.getIdList();
            // Links are queued only when both sides have records. Example: 2 successor records and
            // 3 predecessor records give up to 6 count queries.
            if (sets_pr != null && sets_pr.getIdList().length > 0){
                // ok, there is at least one predecessor, put the id list of the predecessors
                // in an Array to loop through the list
                AppEntityHome eh_pr = getSession().getEntityHome(281478685130758L);
                // The relation home is fetched once and reused for every count query in the nested
                // loops.
                ids_pr = sets_pr.getIdList();
                // now loop through successor
                for (int u = 0; u < ids_su.length; u++){
                    // get the successor itself
                    AppOID tempSuccessor = (AppOID)sets_su.getAttributeValue(ids_su[u], 281478685130759L);
                    // if there is a successor
                    if (tempSuccessor != null){
                        // ok, loop through predecessor then
                        for (int p = 0; p < ids_pr.length; p++){
                            // get the predecessor itself
                            AppOID tempPredecessor = (AppOID)sets_pr.getAttributeValue(ids_pr[p], 281478685130761L);
                            // if there is a predecessor
                            if (tempPredecessor != null){
                                // ok, check if there is a relation between both in the database
                                AppWhere where = new AppWhere(281478685130761L, tempPredecessor);
                                where.putValue(1, new AppCriterium(281478685130759L, tempSuccessor));
                                // Counts existing relation records with 281478685130761L equal to
                                // the predecessor and 281478685130759L equal to the successor.
                                int count = eh_pr.count(where, false);
                                // Only missing pairs are queued, and always with startASAP false,
                                // so existing relations are not duplicated.
                                if (count == 0){
                                    vRelink.putValue( new PredecessorRelUtilities.LinkData(tempPredecessor, tempSuccessor, false) );
                                }
                            }
                        }
                    }
                }
            }
        }
        // now create the way 'forward' through the new tree
        AppOID id = getID();
        // Rewrites every queued link, including ones left by earlier deletes. Example: a queued
        // link (A, this) with successor records naming B and C becomes (A, B) and (A, C); links
        // that do not name this change are kept as they are.
        AppVector vNew = new AppVector();
        for (int u = 0; u < vRelink.getSize(); u++){
            PredecessorRelUtilities.LinkData link = (PredecessorRelUtilities.LinkData)vRelink.getValue(u);
            sucID = link.sucID;
            preID = link.preID;
            startASAP = link.startASAP;
            if (AppOID.equals(id, sucID) ){
                if (ids_su != null){
                    for (int p = 0; p < ids_su.length; p++){
                        AppOID tempPredecessor = (AppOID)sets_su.getAttributeValue(ids_su[p], 281478685130759L);
                        vNew.putValue( new PredecessorRelUtilities.LinkData(preID, tempPredecessor, false) );
                    }
                }
            }
            else if (AppOID.equals(id, preID) ){
                if (ids_pr != null){
                    for (int p = 0; p < ids_pr.length; p++){
                        AppOID tempSucc = (AppOID)sets_pr.getAttributeValue(ids_pr[p], 281478685130761L);
                        vNew.putValue( new PredecessorRelUtilities.LinkData(tempSucc, sucID, startASAP) );
                    }
                }
            }
            else{
                vNew.putValue(link);
            }
        }
        // The rewritten list replaces the shared queue that afterDelete reads.
        vRelink = vNew;
    }


    /**
     * Creates the relationships collected before the change's deletion
     * between its former predecessors and successors.
     */
    protected void afterDelete() {
        // For each queued link a relation record is created with lSucColumn set to sucID and
        // 281478685130761L set to preID; startASAP is not written.
        super.afterDelete();
        if (vRelink != null && vRelink.getSize() > 0){
            AppAttributeSelection select = new AppAttributeSelection(281478685130761L);
            select.putValue(lSucColumn);
            AppEntityHome eh = getSession().getEntityHome(281478685130758L);
            for (int u = 0; u < vRelink.getSize(); u++){
                PredecessorRelUtilities.LinkData link = (PredecessorRelUtilities.LinkData)vRelink.getValue(u);
                try{
                    // A failure on one link is logged through AppLog and the loop goes on to the
                    // next; the queue is cleared afterwards in every case.
                    IAppEntity entNew = eh.openNew(select, false);
                    entNew.standardSetValue(lSucColumn, link.sucID);
                    entNew.standardSetValue(281478685130761L, link.preID);
                    entNew.saveEdit();
                } catch (Throwable e) {
                    AppLog.log(e);
                }
            }
            vRelink.clear();
        }
    }

    /**
     * Re-plans the predecessors and successors. Will only execute when
     * attributes ActualPlanStartDate or ActualPlanFinishDate have changed
     * Also re-plans when Actual Predecessors or workorders change
     */
    protected void afterUpdate() {
        // The finally block restores the guard and clears both instance flags even when
        // projectChangeActions throws.
        super.afterUpdate();
        if (rePlanningHastoBeDone) {
            try {
                rePlanningHastoBeDone = false;
                projectChangeActions();
            }
            finally {
                rePlanningHastoBeDone = true;
                predecessorsChanged = false;
                workordersChanged = false;
            }
        }


        //When the project has been removed, delete the records of the predecessor relation of the change.
        if (getSubOID(281478669139976L) == null && getOriginalValueAsOID(281478669139976L) != null) {
            AppEntityHome eh = getSession().getEntityHome(AppOIDPool.getOID(724041768L));
            AppAttributeSelection select = new AppAttributeSelection(281478686572548L, new AppAttributeSelection());
            // Reopens this change through entity home 724041768L with the predecessor set
            // selected, then deletes each record and saves after every delete.
            IAppEntitySet sets = eh.open(getID(), select).getValueAsSet(281478686572548L);
            if (sets != null && sets.getIdList().length > 0) {
                AppOID ids[] = sets.getIdList();
                for (int u = 0; u < ids.length; u++) {
                    sets.delete(ids[u]);
                    sets.saveChanges();
                }
            }
        }

    }

    /**
     * Re-plans the predecessors and successors after insertion.
     */
    protected void afterInsert() {
        // Same guarded pass as afterUpdate, so a newly inserted change is re-planned as well.
        super.afterInsert();
        if (rePlanningHastoBeDone) {
            try {
                rePlanningHastoBeDone = false;
                projectChangeActions();
            }
            finally {
                rePlanningHastoBeDone = true;
                predecessorsChanged = false;
                workordersChanged = false;
            }
        }
    }

    /**
     * Execute the start, finish, predecessor, max find action of the relationship.
     */
    protected void projectChangeActions() {
        // The whole pass runs only while general setting 281479366639617L is true.
        if (AppGeneralSettings.getValueAsBoolean(281479366639617L)) {
            boolean hasWorkorders = true;
            // Without a project, the pass goes on only if at least one workorder references this
            // change through 724041792L; with a project it always goes on.
            if (getSubOID(281478669139976L) == null) {
                AppWhere where = new AppWhere(724041792L, getID());
                AppEntityHome eh = getSession().getEntityHome(556859410L);
                hasWorkorders = eh.count(where, false) > 0;
            }

            if (hasWorkorders) {    //Change start finish dates of relationships if actual or workorder relationships have changed
                boolean changedActualStart = false;
                boolean changedActualFinish = false;
                boolean changedWOStart = false;
                boolean changedWOFinish = false;
                //Check for changes
                if (isChanged(AppOIDPool.getOID(70371L))) {
                    // changedActualStart is set when there is no original value or
                    // startPlanDateEarlier holds. changedWOStart needs the new value minus the old
                    // to be above zero; for example, old 10.0 and new 12.5 give 2.5.
                    Double actualPlannedStart = (Double) getValue(70371L);
                    Double oldActualPlannedStart = (Double) getOriginalValue(70371L);
                	if(oldActualPlannedStart==null || PredecessorRelUtilities.startPlanDateEarlier(actualPlannedStart, oldActualPlannedStart))
                		changedActualStart = true;
                	
                	if(actualPlannedStart != null && (oldActualPlannedStart == null || actualPlannedStart.doubleValue()-oldActualPlannedStart.doubleValue()>0))
                		changedWOStart =true;
                }
                if (isChanged(AppOIDPool.getOID(70372L))) {
                    // changedWOFinish needs the new value minus the old to be below zero; for
                    // example, old 20.0 and new 18.0 give -2.0.
                    Double actualPlannedFinish = (Double) getValue(70372L);
                    Double oldActualPlannedFinish = (Double) getOriginalValue(70372L);
                    if(oldActualPlannedFinish==null||PredecessorRelUtilities.finishPlanDateLater(actualPlannedFinish, oldActualPlannedFinish))
                    	changedActualFinish = true;
                    	
                    if(actualPlannedFinish !=null && (oldActualPlannedFinish==null||actualPlannedFinish.doubleValue()-oldActualPlannedFinish.doubleValue()<0))
                    	changedWOFinish = true;
                }
                // Any of the six flags starts re-planning; with none of them set, nothing is
                // selected or notified.
                if ((changedActualStart || changedActualFinish || changedWOStart || changedWOFinish || predecessorsChanged || workordersChanged) ) {
                    AppOID id = getID();
                    boolean fail = false;
                    //Find the max from all related
                    try {
                        // An AppException from this call becomes a type 13 event carrying the
                        // exception, and the selections and the notification below are skipped.
                        PredecessorRelUtilities.findAllProjectItems(this);
                    } catch (AppException e) {
                        fail = true;
                        notifyListeners(new AppEntityEvent (13,null, e));
                    }

                    //Select all predecessors that are connected to this change and create the relationship
                    if (!fail) {
                        // Predecessors are re-selected when the start moved or the predecessor set
                        // was edited.
                        if (changedActualStart || changedWOStart || predecessorsChanged) {
                            PredecessorRelUtilities.selectPredecessors(id, this, changedActualStart, changedWOStart, changedWOFinish, changedActualFinish);
                        }
                        //Select all successors that are connected to this change and create the relationship
                        if (changedActualFinish || changedWOFinish || workordersChanged) {
                          	// When workorders changed, true is passed as the workorder-start
                          	// argument whatever changedWOStart holds.
                          	if(workordersChanged){
				//Workorders changed start always behind but not necessary 
				PredecessorRelUtilities.selectSuccessors(id, this, changedActualStart, true, changedWOFinish, changedActualFinish);
			  }
                        	else
                        		PredecessorRelUtilities.selectSuccessors(id, this, changedActualStart, changedWOStart, changedWOFinish, changedActualFinish);
			}

        	    //Notify listeners of project 
    		    PredecessorRelUtilities.notifyOfReplanning(this);

                        
                        // The static flag in PredecessorRelUtilities is read and reset here, so
                        // each time it is raised only one warning is sent.
                        if(PredecessorRelUtilities.notWithinTimeFrame){
                        	notifyListeners(new AppEntityEvent (13,null, AppMsg.create(281479293829128L)));
                        	PredecessorRelUtilities.notWithinTimeFrame=false;
                        }
                    }
                }
            }
        }
    }
}
