package com.hp.itsm.servicedesk.cl;

import com.hp.idk.rep.WFAttributesPerCategory;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificGetWhere;
import com.hp.ifc.wf.SpecificSet;

import java.util.Vector;

public class WFWorkorderCi extends com.hp.idk.rep.Entity
{
    private boolean bDummyAttributesLoaded = false;
    public static final String REVISION = "$Revision: 18 $";

    protected void register()
    {
        super.register();
        // Setting the CI also runs the row refresh in setCI, and where clauses built on it are
        // made unique on that attribute.
        registerSpecificGetWhere(1135280139L, new SpecificGetWhere ()
        {
            public void get ( com.hp.ifc.util.marshal.AppWhere where)
                { getWhereCI(where); }
        });
        registerSpecificSet(1135280139L, new SpecificSet()
        {
            public void set(Object o)
                { setCI(o); }
        });
        // Changing the outage flag also toggles whether the outage duration field is enabled.
        registerSpecificSet(281484025135137L, new SpecificSet()
        {
            public void set(Object o)
                { setOutageAffected(o); }
        });

    }

    public void initialize()
    {
        super.initialize();
        // The outage duration field is enabled only while the outage-affected flag is set.
        // setOutageAffected keeps this in step after later edits.
        setEnabled(281484031819963L, getValueAsBoolean(281484025135137L));

        // Read only the Alternate CI field if the CIs were updated from the CI statuses
        setReadOnly(281484194938883L, cisUpdated());

        // Listen to events to populate the dummy attributes if needed
        addEntityListener(this);
    }

    /**
     * Returns true if the CIs were updated via the CI statuses
     */
    private boolean cisUpdated()
    {
        // If the parent of the set is the change activity planning inspection, look at the
        // updated CIs attribute on the task
        if (getParent() instanceof IAppEntitySet &&
            ((IAppEntitySet)getParent()).getParent() instanceof IAppEntity) {
            IAppEntity parent = ((IAppEntitySet)getParent()).getParent();
            // When the grandparent is a 556859410 entity, its flag decides the result and the CI
            // lookup below is skipped.
            if (parent != null &&
                AppOID.equals(parent.getEntity(), AppOIDPool.getOID(556859410L))) {
                return parent.getValueAsBoolean(281484348096523L);
            }
        }

        // Look at the C.I. and see if there are any task C.I. status items that
        // are flagged as being used to update the C.Is.
        boolean bRc = false;
        Object oCI = getValue(1135280137L);
        // The CI's own flag is used only if the loaded entity actually selected that attribute.
        // Otherwise the answer comes from a database query.
        if (oCI instanceof IAppEntity && ((IAppEntity)oCI).getSelection().
            contains(AppOIDPool.getOID(281484348096523L))) {
            bRc = ((IAppEntity)oCI).getValueAsBoolean(281484348096523L);
        } else {
            AppOID oidCI = getSubOID(1135280137L);
            if (oidCI != null) {
                AppEntityHome ceh = getSession().getEntityHome(556859410L);
                AppWhere where = new AppWhere(21L, oidCI);
                where.putValue(1, new AppCriterium(281484348096523L, Boolean.TRUE));
                // This is going to get ALL of them so only use an attribute selection of
                // "row ID".
                IAppEntitySet ceis = ceh.find(new AppAttributeSelection(), where, false);
                // A null result is treated the same as no matching rows.
                if (ceis != null && ceis.getEntityCount() > 0) {
                    bRc = true;
                }
            }
        }

        return bRc;
    }

    public void entityEvent ( IAppEntity entity, AppEntityEvent event )
    {
        // Reason 1 triggers the dummy attribute fill. The fill is guarded by
        // bDummyAttributesLoaded, so repeated events do no further work.
        if (event.reason == 1) {
            fillDummyAttributes();
        }
        super.entityEvent ( entity, event );
    }

    public void afterQuery ()
    {
        super.afterQuery();
        fillDummyAttributes();
    }

    protected void beforeUpdate()
    {
        super.beforeUpdate();
        beforeSave();
    }

    protected void beforeInsert()
    {
        super.beforeInsert();
        beforeSave();
    }

    /**
     * Read-only state is recomputed after a save, because the save may have changed the CI status
     * flags it depends on.
     */
    protected void afterInsert()
    {
        // Read only the Alternate CI field if the CIs were updated from the CI statuses
        setReadOnly(281484194938883L, cisUpdated());
    }

    protected void afterUpdate()
    {
        // Read only the Alternate CI field if the CIs were updated from the CI statuses
        setReadOnly(281484194938883L, cisUpdated());
    }

    private void beforeSave()
    {
        // Mandatory fields are checked before any empty rows are removed from the child set.
        super.checkMandatoryFields();

        // Remove any rows that do not have a value in the "Alt CI" position.
        IAppEntitySet childSet = getValueAsSet(281484194938883L);
        if (childSet != null && childSet.getEntityCount() > 0) {
            AppOID[] ids = childSet.getIdList();
            // Deletions are collected first and done after the loop, so the ID array being walked
            // is not changed during iteration.
            Vector rowsToDelete = new Vector();
            for (int i = 0; i < ids.length; i++) {
                String sAltCIValue = (String)childSet.getAttributeValue(ids[i],
                    281484187009030L);
                Object oUseTaskStatus = childSet.getAttributeValue(ids[i], 281484260737654L);
                boolean bUseTaskStatus = true;
                // A null or non-Boolean value is treated as false.
                if (!(oUseTaskStatus instanceof Boolean) || !((Boolean)oUseTaskStatus).booleanValue()) {
                    bUseTaskStatus = false;
                }
                // A row is kept when its task status flag is TRUE, even if its Alt CI value is
                // empty. Anything that is not a Boolean TRUE counts as false.
                if (!bUseTaskStatus && (sAltCIValue == null ||
                                        sAltCIValue.length() == 0)) {
                    rowsToDelete.addElement(ids[i]);
                }
            }

            for (int i = 0; i < rowsToDelete.size(); i++) {
                childSet.delete((AppOID)rowsToDelete.elementAt(i), false);
            }
        }
    }

    /**
     * Function: setCI
     * Description: disaptches the different keys when the CI changes.
     */
    private void setCI(Object newCIValue)
    {
        // invoke standard behavior first and then accomplish the double keys as good as possible
        standardSetValue(1135280139L, newCIValue);

        // oidCI is read after the standard set, so it reflects the new CI value.
        IAppEntitySet childSet = getValueAsSet(281484194938883L);
        AppOID oidCI = getSubOID(1135280139L);
        if (childSet != null && childSet.getEntityCount() > 0) {
            // Get the specific entity for the CI
            IAppEntity specificEntity = null;
            Object oCI = getValue(1135280139L);

            // With no CI value, specificEntity stays null, so each row's default is compared
            // against null below.
            if (oCI != null) {
                specificEntity = getEntityForCurrentValues(
                    getSession().getEntityHome(796000260L), oCI);
            }

            // getIdList is called again on every iteration, which keeps the index in step with the
            // set if opening or editing a row changes it.
            for (int i = 0; i < childSet.getIdList().length; i++) {
                AppOID oidDummyAttr = (AppOID)childSet.getAttributeValue(childSet.getIdList()[i],
                    281484190089490L);
                AppOID oidAttrParent = (AppOID)childSet.getAttributeValue(childSet.getIdList()[i],
                    281484265914370L);
                String sDefaultValue =  (String)childSet.getAttributeValue(childSet.getIdList()[i],
                    281484260737659L);

                // Place the default value in the specific attribute value, which is the dependent at
                // level 2, or the main dummy attribute if it is independent.
                String sDeFacto = null;

                // The attribute info may be null for an unknown ID, in which case the category
                // check is skipped.
                AppAttributeInfo dummyAttrInfo = AppObjectModel.getAttributeInfo(oidDummyAttr);

                String sEmptyString = "";

                // For a custom dummy attribute that is not enabled for the category of the C.I.,
                // blank out the "Alt CI" value and clear the flag if it is set for this row.
                if (oCI != null && dummyAttrInfo != null && dummyAttrInfo.isCustomField()) {
                    Object oCategory = ((AppEntity)oCI).getValue(801767462L);
                    Object oCmdbCatUsed = childSet.getAttributeValue(childSet.getIdList()[i], 281484260737654L);
                    boolean bCategoryUsed = false;
                    if (oCmdbCatUsed instanceof Boolean && ((Boolean)oCmdbCatUsed).booleanValue() == true) {
                        bCategoryUsed = true;
                    }

                    // A row is blanked when its category flag is set or the CI has a category, and
                    // the attribute is not enabled for that category. The flag is cleared only if
                    // it was set.
                    if ((bCategoryUsed || oCategory != null) &&
                        !WFAttributesPerCategory.isEnabled(dummyAttrInfo.getID(), oCategory)) {
                        IAppEntity childEntityEdit = childSet.open(childSet.getIdList()[i], false);
                        childEntityEdit.beginEdit(false);
                        childEntityEdit.setDefault(AppOIDPool.getOID(281484187009030L), sEmptyString);
                        if (bCategoryUsed) {
                            childEntityEdit.setDefault(AppOIDPool.getOID(281484260737654L), new Boolean(false));
                        }
                        childEntityEdit.transferChanges();
                    }
                }

                if (specificEntity != null) {
                    if (oidAttrParent != null) {
                        sDeFacto =
                        specificEntity.getValueAsString(new AppOID[]{oidAttrParent,oidDummyAttr});
                    } else {
                        sDeFacto = specificEntity.getValueAsString(new AppOID[]{oidDummyAttr});
                    }
                }

                // The default is rewritten only when it differs from the current value. If there
                // is no specific entity, sDeFacto stays null and any existing default is cleared.
                if (!AppUtilities.equals(sDefaultValue, sDeFacto)) {
                    IAppEntity childEntityEdit = childSet.open(childSet.getIdList()[i], false);
                    childEntityEdit.beginEdit(false);
                    childEntityEdit.setDefault(281484260737659L, sDeFacto);
                    childEntityEdit.transferChanges();
                }
            }
        }

        // If the parent is the planned C.I. status, then notify the affected ATs
        if (oidCI != null && getParent() instanceof IAppEntitySet &&
            ((IAppEntitySet)getParent()).getParent() instanceof IAppEntity) {
            IAppEntity parent = ((IAppEntitySet)getParent()).getParent();
            if (parent != null &&
                AppOID.equals(parent.getEntity(), AppOIDPool.getOID(556859410L))) {
                // Look for the "Task C.I." entities for this task
                AppWhere where = new AppWhere();

                // Exclude the status of the parent task
                AppOID oid = parent.getID();
                // Only when the parent has an ID is its own record excluded with a negated
                // criterion. A new, unsaved parent is not excluded.
                if (oid != null) {
                    AppCriterium crit = new AppCriterium(21L, oid);
                    crit.setNegator(true);
                    where.putValue(1, crit);
                }

                // Restrict where C.I. = new C.I. for task status is one field
                where.putValue(1, new AppCriterium(new AppOID[]{AppOIDPool.getOID(1135280141L),
                    AppOIDPool.getOID(1135280139L)}, oidCI));

                // Put in a where condition on the date compared to now
                AppWhere whereDate = new AppWhere();
                AppOID[] oaDates = new AppOID[]{AppOIDPool.getOID(556335112L)};
                Double dNow = new Double(AppTimeZone.getCurrentUTC().toDouble());
                whereDate.putValue(1, AppCriterium.create(oaDates,
                    2, dNow, null, getSession()));
                whereDate.putValue(2, AppCriterium.create(oaDates,
                    11, dNow, null, getSession()));
                where.putValue(1, new AppCriterium(whereDate));

                // Get the entity set.
                AppEntityHome ceeh = getSession().getEntityHome(
                    AppOIDPool.getOID(556859410L));
                IAppEntitySet taskCIs = ceeh.find(
                    new AppAttributeSelection(749535233L), where, false);

                if (taskCIs !=null && taskCIs.getIdList() != null &&
                    taskCIs.getIdList().length > 0) {
                    // Collect the values to show in the message
                    AppOID[] taskCIIds = taskCIs.getIdList();
                    Vector vValues = new Vector();
                    for (int i=0; i<taskCIIds.length; i++) {
                        Object oValue = taskCIs.getAttributeValue(taskCIIds[i], 749535233L);
                        if (oValue != null) {
                            vValues.addElement(oValue);
                        }
                    }

                    // No message is sent if every matching row has a null value.
                    if (vValues.size() > 0) {
                        Object[] oValues = new Object[vValues.size()];
                        vValues.copyInto(oValues);
                        // Create the message
                        notifyListeners(new AppEntityEvent(
                            13, null,
                            AppMsg.create(281484238061870L, oValues)));
                    }
                }
            }
        }
    }

    /**
     * Enables the outage duration only if the outage checkbox is set.
     */
    private void setOutageAffected(Object newOutageAffectedValue)
    {
        // invoke standard behavior first
        standardSetValue(281484025135137L, newOutageAffectedValue);
        setEnabled(281484031819963L, getValueAsBoolean(281484025135137L));
    }

    /**
     * Function: getWhereCI
     * Description: makes the where condition unique on the CI attribute.
     */
    private void getWhereCI(AppWhere where)
    {
        // The where clause is made unique on the CI attribute 1135280139.
        makeWhereUniqueAttribute(where, 1135280139L);
    }

    /**
     * Function: getEntityForCurrentValues
     * Description: get the entity from case selection if available, else get from
     *              from current values. Can open the same entity from current values
     */

    private IAppEntity getEntityForCurrentValues(AppEntityHome eh, Object someValue)
    {
        IAppEntity entity = null;
        AppOID oid = null;
        // A new entity that already has an ID is used as it is, because it cannot be reopened from
        // storage. Any other entity is reopened by its ID so the templatable attributes are
        // loaded.
        if (someValue instanceof IAppEntity) {
            if (((IAppEntity)someValue).isNew() && ((IAppEntity)someValue).getID() != null) {
                entity = (IAppEntity)someValue;
            }
            else {
                oid = ((IAppEntity)someValue).getID();
            }
        }
        else if (someValue instanceof AppOID)
            oid = (AppOID)someValue;

        if (oid != null) {
            // Now a list of all ID's the have to be returned in the selection for the same attributes as shown for a single C.I.
            AppAttributeInfo[] ais = getMainTemplatableAttributes(eh);
            AppAttributeSelection as = new AppAttributeSelection();

            // Look at the list of attributes to populate the dependents in an aggregation
            for (int i=0; i<ais.length; i++) {
                AppAttributeInfo ai = ais[i];
                long lType = ai.getSystemType();
                // Independent aggregation references select the target's default-show attribute
                // when there is one. Type 372965378 attributes are never selected.
                if (lType == 372965377L) {
                    if (ai.isDependent()) {
                        // Get the questions in the aggregation and put into the main query
                        AppAttributeInfo[] aaiDependentValues = getTemplatableAttributesInAggregation(
                            ai.getEntityToInfo(), eh);

                        // Now in an aggregation, the criterium is only "equal" so put that at the
                        // first level.
                        AppAttributeSelection aasNested = new AppAttributeSelection();
                        for (int t=0; t<aaiDependentValues.length; t++) {
                            AppAttributeInfo aiTemp = aaiDependentValues[t];

                            int iTempType = aiTemp.getSystemType();
                            AppOID oidDefaultShow = null;
                            if (iTempType == 372965377L) {
                                oidDefaultShow = aiTemp.getEntityToInfo().getDefaultShowAttributeID();
                            }

                            if (oidDefaultShow != null)
                                aasNested.putValue(aiTemp.getID(), new AppAttributeSelection(
                                    oidDefaultShow));
                            else
                                aasNested.putValue(aiTemp.getID());
                        }

                        // need to fetch from both, attributes and aggregations
                        if (aasNested.getSize()> 0)     // Aggregations can't be empty
                            as.putValue(ai.getID(), aasNested);
                        // The continue keeps a dependent aggregation from also being added as a
                        // flat reference below.
                        continue;
                    }

                    AppOID oidDefaultShow = ai.getEntityToInfo().getDefaultShowAttributeID();
                    if (oidDefaultShow != null)
                        as.putValue(ai.getID(), new AppAttributeSelection(
                            oidDefaultShow));
                    else
                        as.putValue(ai.getID());
                }
                else if (lType != 372965378L) {
                    as.putValue(ai.getID());
                }
            }

            // If no attribute is selectable, nothing is opened and null is returned.
            if (as.getSize() > 0)
                entity = eh.open(oid, as, false);
        }
        return entity;
    }

    /**
     * Gets the attribute list of the templatable attributes within a
     * aggregation.
     *
     * @param eiAggregation The entity info of an aggregation attribute to look
     *           to find the attributes.
     *
     * @param ehImpact The entity home of the "head" entity that is calling
     *           this method.
     *
     * @return Attribute list, or an empty list if there are none.
     *
     * Note that to be able to pick up the default values for the dependent
     * keys, any potential default values need to be returned for the main
     * entity.  So we must pick up attributes, such as "address OID".
     */
    private AppAttributeInfo[] getTemplatableAttributesInAggregation(
                                        AppEntityInfo eiAggregation,
                                        AppEntityHome ehImpact)
    {
        Vector vAttrs = new Vector();

        if (eiAggregation != null) {
            // Repeat the attribute list for the aggegation itself.
            // Add other validation to this check as necessary.
            AppAttributeInfo[] ais = eiAggregation.getAttributes();
            // Type 372965378 attributes and nested dependent aggregations are left out, so only
            // one aggregation level is returned.
            for (int i=0; i<ais.length; i++) {
                AppAttributeInfo ai = ais[i];
                long lType = ai.getSystemType();
                if (AppTemplates.isTemplatable(ai, ehImpact) &&
                    lType != 372965378L) {
                    // Exclude nested aggregations
                    if (lType != 372965377L ||
                        !ai.isDependent()) {
                        vAttrs.addElement(ai);
                    }
                }
            }
        }

        AppAttributeInfo[] aaiRc = new AppAttributeInfo[vAttrs.size()];
        vAttrs.copyInto(aaiRc);
        return aaiRc;
    }

    /**
     * Gets the licensed, templatable and viewable attributes of the entity of the given home.
     */
    private AppAttributeInfo[] getMainTemplatableAttributes(AppEntityHome ehDummyAttributes)
    {
        AppEntityInfo eiHead = ehDummyAttributes.getEntityInfo();
        AppAttributeInfo[] ais = eiHead.getAttributes();

        Vector vAssignedAttributes = new Vector();
        for (int i=0; i<ais.length; i++) {
            AppAttributeInfo ai = ais[i];
            int iType = ai.getSystemType();
            // An attribute must be licensed, templatable, not of type 372965378, and viewable by
            // the current role to be returned.
            if (getSession().getRoleInfo().isLicensedForThisAttribute(ai) &&
                AppTemplates.isTemplatable(ai, ehDummyAttributes) &&
                iType != 372965378L &&
                // and viewable by the current user
                getSession().getRoleInfo().viewAllowed(eiHead, ai)) {
                vAssignedAttributes.addElement(ais[i]);
            }
        }

        AppAttributeInfo[] aaiRc = new AppAttributeInfo[vAssignedAttributes.size()];
        vAssignedAttributes.copyInto(aaiRc);

        return aaiRc;
    }

    /**
     * Function: fillDummyAttributes
     * Description: populates the values of the dummy attributes
     */
    protected void fillDummyAttributes() {
        if (!bDummyAttributesLoaded) {
            IAppEntitySet childSet = getValueAsSet(281484194938883L);
            if (childSet != null) {
                // Do this only once
                bDummyAttributesLoaded = true;

                // From the list of dummy attributes, remove known entries from child entity, create a list of missing ones and add them
                Vector vExistingAttrIDs = new Vector();
                // vRowIDs holds only the rows that existed before this pass. Rows added below are
                // already stamped when they are created, so the later loop must not stamp them
                // again.
                Vector vRowIDs = new Vector();
                if (childSet.getEntityCount() > 0) {
                    AppOID[] ids = childSet.getIdList();
                    for (int i = 0; i < ids.length; i++) {
                        vRowIDs.addElement(ids[i]);
                        vExistingAttrIDs.addElement((AppOID)childSet.getAttributeValue(ids[i], 281484190089490L));
                    }
                }

                 // Retrieve the corresponding entity to get the default value from current value of CI
                AppEntityHome eh = getSession().getEntityHome(796000260L);
                IAppEntity specificEntity = getEntityForCurrentValues(eh, getValue(1135280139L));

                // Examine all attributes from CL Data entity and see if they have already an entry in entity collection
                AppAttributeInfo[] ail = getMainTemplatableAttributes(eh);
                for (int j = 0; j < ail.length; j++) {
                    AppAttributeInfo ai = ail[j];
                    long lAIType = ai.getSystemType();
                    // Dependent aggregations add one row per templatable attribute inside the
                    // aggregation, with the aggregation stored as the parent. Every other
                    // attribute adds a single row with no parent.
                    if (lAIType == 372965377L && ai.isDependent()) {
                        // Aggregation, examine child attributes
                        if (lAIType == 372965377L && ai.isDependent()) {
                            // Look for attributes within the aggregation and process those
                            AppAttributeInfo[] aaiAggregation = getTemplatableAttributesInAggregation(
                                ai.getEntityToInfo(), eh);
                            for (int i = 0; i < aaiAggregation.length; i++) {
                                AppAbstractInfo childAI = aaiAggregation[i];
                                // The existence check compares only the attribute ID, not the
                                // parent. An attribute already present under another aggregation
                                // is therefore not added a second time.
                                if (!vExistingAttrIDs.contains(childAI.getID())) {
                                    // Create an entry in the dynamic values collection
                                    IAppEntity dummyToAdd = childSet.addNew(WFPlannedCIValue.getAttributeSelection());
                                    dummyToAdd.setDefault(AppOIDPool.getOID(281484190089490L), childAI.getID());
                                    dummyToAdd.setDefault(AppOIDPool.getOID(281484265914370L), ai.getID());
                                    if (specificEntity != null) {
                                        AppOID[] aoidAttr = new AppOID[2];
                                        aoidAttr[0] = ai.getID();
                                        aoidAttr[1] = childAI.getID();
                                        dummyToAdd.setDefault(AppOIDPool.getOID(281484260737659L), specificEntity.getValueAsString(aoidAttr));
                                    }
                                    // Add the new child to the end of the change set queue
                                    dummyToAdd.transferChanges();
                                }
                            }
                        }
                    }
                    else { // Independent or not aggregation
                        if (!vExistingAttrIDs.contains(ai.getID())) {
                            // Create an entry in the dynamic values collection
                            IAppEntity dummyToAdd = childSet.addNew(WFPlannedCIValue.getAttributeSelection());
                            dummyToAdd.setDefault(AppOIDPool.getOID(281484190089490L), ai.getID());
                            if (specificEntity != null) {
                                dummyToAdd.setDefault(AppOIDPool.getOID(281484260737659L), specificEntity.getValueAsString(ai.getID()));
                            }
                            // Add the new child to the end of the change set queue
                            dummyToAdd.transferChanges();
                        }
                    }
                }

                // Transfer must be performed after counting or after first immediate transfer changes call
                if (specificEntity != null && ail.length > 0) {
                    try {
                        transferWithoutValidation();
                    } catch (Throwable t) {}
                }

                if (specificEntity != null) {
                    // Now that the attributes have been added, stamp the values
                    // of the rows that existed before.
                    AppOID[] aoidRows = new AppOID[vRowIDs.size()];
                    vRowIDs.copyInto(aoidRows);
                    for (int i=0; i<aoidRows.length; i++) {
                        AppOID oidDummyAttrID = (AppOID)childSet.getAttributeValue(
                            aoidRows[i], 281484190089490L);
                        AppOID oidDummyAttrParent = (AppOID)childSet.getAttributeValue(
                            aoidRows[i], 281484265914370L);
                        Object oStampValue = null;
                        if (oidDummyAttrParent != null) {
                            oStampValue = specificEntity.getValueAsString(
                                new AppOID[]{oidDummyAttrParent, oidDummyAttrID});
                        } else {
                            oStampValue = specificEntity.getValueAsString(
                                new AppOID[]{oidDummyAttrID});
                        }
                        // A null or empty current value leaves the stored default untouched, so
                        // existing defaults are never cleared here.
                        if (oStampValue != null && ((String)oStampValue).length() > 0) {
                            IAppEntity childEntityEdit = childSet.open(aoidRows[i], false);
                            childEntityEdit.beginEdit(false);
                            childEntityEdit.setDefault(281484260737659L, oStampValue);
                            childEntityEdit.transferChanges();
                        }
                    }
                }
            }
        }
    }
}
