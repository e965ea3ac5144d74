/*
 * A dialog for choosing, one attribute at a time, whether a field of an entity is never required,
 * always required, or required only in the statuses ticked in a checked list. The constructor lays
 * out the controls, loads the per-status definitions and calls init, which fills the attribute
 * combo and selects its first entry. Each selection change runs attributesSelectedIndexChanged: it
 * first lets checkChanged offer to save edits for the previous attribute, then reloads the list
 * and picks a radio button. OK always runs saveChanges, and Cancel runs checkChanged. Three pieces
 * of state are shared: currentAttribute, requiredFieldInitString, and the RequiredFieldPerStatus
 * objects held in clBox, whose required flags are the saved baseline for spotting changes.
 */
package com.hp.ifc.ui.cpl;

import com.hp.idk.rep.WFRequiredAttrPerStatus;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.List;

import java.util.Vector;

/**
 * A Dialog which shows Required Fields in accordance to Entity
 *
 */
public class UIRequiredFieldsDialog extends AppDialog
{
    /**
     * Returns a fixed help context id for this dialog.
     */
    public int getHelpContextID()
    {
        return 7;
    }
    protected void onOKClick(Event e)
    {
        // Persists the current attribute's edits before the base class handles OK. saveChanges
        // reports its own errors and does not rethrow, so the dialog still closes after a failed
        // save.
        saveChanges();
        super.onOKClick(e);
    }
    protected void onCancelClick(CancelEvent e)
    {
        // Cancel does not silently drop edits: checkChanged may ask the user and save before the
        // base class closes the dialog.
        checkChanged();
        super.onCancelClick(e);
    }
    /**
     * Builds the dialog for one entity. The handlers are attached and the definitions loaded
     * before init runs last, so any selection change that init causes finds every control ready.
     */
    public UIRequiredFieldsDialog(AppEntityInfo _entityInfo)
    {
        super();

        setHelpButton(true);
        this.entityInfo = _entityInfo;

        // The title is the entity's text followed by a caption, and saveChanges reuses the same
        // pair as the audit context.
        setText(entityInfo.getText() + " - " + AppUIManager.getCaptionText(555679767L,false));

        
        this.setSize(330,350);
        lAttributes.setText(AppUIManager.getLabelText(1000029L)+":");
        lAttributes.setLocation(10,10);
        lAttributes.setWidth(300);
        lAttributes.setAnchor(13);
        lAttributes.setImageList(AppUIManager.getImageList(2));
        lAttributes.setShowImages(false);
        // Switching attributes goes through attributesSelectedIndexChanged, which guards unsaved
        // edits before loading the next attribute.
        lAttributes.getComboBox().addOnSelectedIndexChanged(new EventHandler(this, "attributesSelectedIndexChanged"));
        this.setWhatsThisHelpID(lAttributes,281478275072001L);
        
        rbNeverRequired.setLocation(new Point(20,45));
        rbNeverRequired.setSize(new Point(128,16));
        rbNeverRequired.setText(AppUIManager.getLabelText(384715L));
        this.setWhatsThisHelpID(rbNeverRequired,281478275072002L);

        
        rbAllwaysRequired.setLocation(new Point(20,66));
        rbAllwaysRequired.setSize(new Point(128,16));
        rbAllwaysRequired.setText(AppUIManager.getLabelText(369246L));
        this.setWhatsThisHelpID(rbAllwaysRequired,281478275072002L);

        
        rbFollowingStatusses.setLocation(new Point(20,87));
        rbFollowingStatusses.setSize(new Point(200,16));
        rbFollowingStatusses.setText(AppUIManager.getLabelText(2608005121L));
        // Toggling this radio enables or disables the status list, and clears its checks when the
        // radio is turned off.
        rbFollowingStatusses.addOnCheckedChanged(new EventHandler(this,"followingStatusses_changed"));
        this.setWhatsThisHelpID(rbFollowingStatusses,281478275072002L);

        
        // The frame starts at the same y position (87) as the third radio button, so that button
        // sits on the frame's top edge; sendToBack keeps the frame beneath it.
        GroupBox gb=new GroupBox();
        gb.setLocation(new Point(10,87));
        gb.setSize(300,180);
        gb.setTabStop(false);
        gb.setText("");
        gb.sendToBack();
        this.setWhatsThisHelpID(gb,281478275072002L);

        
        clBox.setLocation(10,20);
        // The list is inset 10 px from the left and 20 px from the top. It is 20 px smaller than
        // the frame each way, giving 280 by 160 inside the 300 by 180 frame.
        clBox.setSize(gb.getWidth()-20,gb.getHeight()-20);
        clBox.setCheckOnClick(true);
        this.setWhatsThisHelpID(clBox,281478275072002L);

        gb.add(clBox);
        this.setNewControls(new Control[] {lAttributes,rbNeverRequired,rbAllwaysRequired,rbFollowingStatusses, gb});
        
        // The definitions are loaded here, before init, so that getStatusses has data when the
        // first attribute is selected.
        WFRequiredAttrPerStatus.getDefs(true);
        
        init();
    }
    /*
     * Check if any change was done and if so, then asks the user for to save it or not.
     */
    private void checkChanged()
    {
        // With no attribute selected there is nothing to compare. Otherwise a change is first
        // sought in the always-required radio against the stored entity flag. Only if that matches
        // is each list item's check state (1 means checked) compared with its required baseline.
        // For example, a stored flag of false with the always-required radio on gives change =
        // true, and the loop is skipped.
        if(this.currentAttribute != null)
        {
            boolean change = rbAllwaysRequired.getChecked() != entityInfo.isRequired(
                                                                                     currentAttribute);
            if(!change)
            {
                for(int ii=0; ii<clBox.getItemCount();ii++)
                {
                    WFRequiredAttrPerStatus.RequiredFieldPerStatus rrps = (WFRequiredAttrPerStatus.RequiredFieldPerStatus) clBox.getItem(ii);
                    boolean reqNew = clBox.getItemCheck(ii)==1;

                    if (rrps.required != reqNew)
                    {
                        change = true;
                        break;
                    }
                }
            }
            if(change)
            {
                // The user is asked whether to save, and saveChanges runs only when the message
                // box returns 6.
                int ret = AppUIManager.showMessageBox(158581L,
                                                      this.getText(),52);
                if(ret == 6) 
                    saveChanges();
            }
        }
    }
    /*
     * if the properties of the selected attribute (IsRequired = 1) and data entity proprties IsRequired = 1) had been changed
     * then writes the new definitions into the data base
     */
    private void saveChanges()
    {
        // The statics set below give audit entries their context. The finally block resets them
        // whether the save completes, returns early or throws.
        if(this.currentAttribute == null) return;
        AppAudit.PROPERTYSHEET_CONTEXT = entityInfo.getText()+" "+AppUIManager.getCaptionText(
                                                                                              555679767L,false);
        AppAudit.FIELD.put(new AppOID(281481099935747L),AppUIManager.getLabelText(369246L));
        AppAudit.setting  = new AppOID(281481099018241L);
 
        try
        {

            Cursor.WAIT.setCurrent();
            
            // The same always-required comparison as in checkChanged, recomputed here because OK
            // can call this method directly.
            boolean change = rbAllwaysRequired.getChecked() != entityInfo.isRequired(currentAttribute);
            if(change)
            {
                //user want to set this attribute to is allways required
                //now, it might be that the attribute is missing from one of the forms
                //of this entity
                if(rbAllwaysRequired.getChecked())
                {
                    // Collects every form of this entity. Any form whose attribute id list is
                    // present but lacks the current attribute is named in missingAttributeList.
                    // Forms with a null id list are skipped rather than reported.
                    List FormsList= new List();
                    AppFormInfo[] allforms = AppForms.getForms();
                    if(allforms!=null)
                    {
                        for(int e=0;e<allforms.length;e++)
                        {
                            if(allforms[e].getEntityInfoID().equals(entityInfo.getID()))
                                FormsList.addItem(allforms[e]);
                        }
                    }
                    AppFormInfo[] formInfo = (AppFormInfo[]) FormsList.getAllItems(AppFormInfo.class);
                    
                    List missingAttributeList= new List();
                    if (formInfo!=null )
                    {
                        for(int e=0;e<formInfo.length;e++)
                        {
                            AppOID[] ids = formInfo[e].getAttributeIds();
                            if(ids != null)
                            {
                                boolean found=false;
                                for(int a=0;a<ids.length;a++)
                                {
                                    if(currentAttribute.getID().equals(ids[a]))
                                    {
                                        found=true;
                                        break;
                                    }
                                }
                                if(found==false)
                                {
                                    missingAttributeList.addItem(formInfo[e].toString());
                                }
                            }
                        }
                    }
                    if (! missingAttributeList.getEmpty())
                    {
                        // Each form name is prefixed with the line separator and one more
                        // separator is added at the end, so forms A and B give "\nA\nB\n" for the
                        // message text.
                        String missingAttributesText="";
                        String CrLf=System.getProperty("line.separator");
                        String il="";
                        for(int e=0;e<missingAttributeList.getSize(); e++)
                        {
                            il=(String) missingAttributeList.getItem(e);
                            missingAttributesText+=CrLf+il;
                        }
                        missingAttributesText+=CrLf;
                        
                        int ret = AppUIManager.showMessageBox(281479746683023L,currentAttribute.toString(),4,currentAttribute.toString(),missingAttributesText);
                        // Any answer other than 6 abandons the whole save, including the
                        // per-status changes below. The finally block still restores the cursor
                        // and the audit statics.
                        if(ret != 6) return;
                    }
                }
                // Looks up the stored record for this attribute and entity pair. setRequired
                // updates the in-memory entity info before the record is written.
                AppEntityHome home = AppUIManager.getSession().getEntityHome(281481099018241L);
                AppWhere where = new AppWhere();
                where.putValue(1,new AppCriterium(281481099935745L,currentAttribute.getID()));
                where.putValue(1,new AppCriterium(281481099018248L,entityInfo.getID()));
                entityInfo.setRequired(currentAttribute.getID(), rbAllwaysRequired.getChecked());
                AppAttributeSelection sel = new AppAttributeSelection(21L);
                IAppEntitySet set = home.find(sel,where);
                
                IAppEntity obj = null;
                // Exactly one match is opened and edited; any other count creates a new record.
                if(set.getEntityCount() == 1)
                {
                    AppOID oids[] = set.getIdList();
                    obj = set.open(oids[0]);
                }
                else obj = home.openNew(sel);
                obj.beginEdit();
                obj.setValue(281481099935745L,currentAttribute.getID());
                obj.setValue(281481099018248L,entityInfo.getID());
                obj.setValue(281481099935747L,new Boolean(rbAllwaysRequired.getChecked()));
                // The record is saved only when setting the three values actually changed it.
                boolean dirty = obj.isChanged();
                if(dirty)
                {
                    change = true;
                    obj.saveEdit();
                }
            }

            AppAttributeSelection sel = new AppAttributeSelection(5);
            sel.putValue(21L);
            sel.putValue(231633L);
            sel.putValue(231631L);
            sel.putValue(29L);
            // chged is queried lazily, on the first item whose check differs from its baseline. If
            // nothing differs there is no query, no save and no audit.
            IAppEntitySet chged = null;
            String phases = "";
            
            for(int ii=0; ii<clBox.getItemCount();ii++)
            {
                WFRequiredAttrPerStatus.RequiredFieldPerStatus rrps = (WFRequiredAttrPerStatus.RequiredFieldPerStatus) clBox.getItem(ii);
                boolean reqNew = clBox.getItemCheck(ii)==1;

                if (rrps.required != reqNew)
                {
                    if(chged == null)
                    {
                        AppEntityHome home = AppUIManager.getSession().getEntityHome(new AppOID(231626L));
                        AppWhere where = new AppWhere(1);
                        where.putValue(1,new AppCriterium(231633L,currentAttribute.getID()));
                        chged =home.find(sel,where);
                    }
                    // A status that was unticked is found by scanning the records for a matching
                    // status id. Only the first match is deleted, and the cursor advances only on
                    // a mismatch.
                    if(!reqNew)
                    {
                        AppRecordset rec = chged.getRecordset();
                        AppField[] fs = rec.getFields();
                        AppField fsid = fs[2]; //for some reason the field with task phase ID is at pos. 2
                        int count = rec.getRecordCount();
                        if(count > 0)
                        {
                            rec.moveFirst();
                            for(int i = 0;i < count;i++)
                            {
                                long id = fsid.getLong();
                                if(rrps.oid.equals(id))
                                {
                                    change = true;
                                    chged.delete(new AppOID(fs[0].getLong()),false);
                                    break;
                                }
                                else rec.moveNext();
                            }
                        }
                    }
                    else
                    {
                        // A status that was ticked gets a new row linking the attribute to the
                        // status. transferChanges stages it for the saveChanges call below.
                        IAppEntity obj = chged.addNew(sel);
                        obj.setValue(231633L,this.currentAttribute.getID());
                        obj.setValue(231631L,rrps.oid);
                        obj.transferChanges();
                    }
                    // Updating the baseline makes a later checkChanged see no difference for this
                    // item.
                    rrps.required = reqNew;
                }
                // phases lists every checked status, changed or not, so it describes the full new
                // state. For example, ticks on A and C give ", A, C", which becomes "A, C" after
                // the prefix is stripped.
                if(reqNew)
                {
                    phases = phases+", "+rrps;
                }
            }
            // Only a status set that really changed is saved and audited, so the old and new phase
            // strings are compared just in that case.
            if(chged != null && chged.isChanged())
            {
                change = true;
                chged.saveChanges();
                
                if(phases.startsWith(", "))
                    phases = phases.substring(2);
                // Ampersands are removed from both strings so that the old and new lists read the
                // same way in the audit text.
                this.requiredFieldInitString = AppAudit.removeAmpersand(this.requiredFieldInitString);
                String newphases = AppAudit.removeAmpersand(phases);
                String auditText="Field '"+rbFollowingStatusses.getText()+"' of "+entityInfo.getText()+" "+AppUIManager.getCaptionText(555679767L,false)+" '"
                                  +(AppAudit.removeAmpersand(""+this.currentAttribute))+"'";
                // The three branches cover empty to non-empty, non-empty to empty, and non-empty
                // to different non-empty; if both strings are empty, auditText carries no suffix.
                if((this.requiredFieldInitString == null || this.requiredFieldInitString.length() == 0) &&
                   newphases != null && newphases.length() > 0)
                {
                    auditText = auditText+" set to '"+newphases+"'.";
                }
                else if(this.requiredFieldInitString != null && this.requiredFieldInitString.length() > 0 &&
                        (newphases == null || newphases.length() == 0))
                {
                    auditText = auditText+" cleared from '"+this.requiredFieldInitString+"'.";
                }
                else if(this.requiredFieldInitString != null && this.requiredFieldInitString.length() > 0 &&
                        newphases != null && newphases.length() > 0)
                {
                    auditText = auditText+" changed from '"+this.requiredFieldInitString+"' to '"+newphases+"'.";
                }
                AppAudit.audit(AppUIManager.getSession(),entityInfo.getID(),AppAudit.EMPTYID,
                                     633318752190542L,auditText);
                // The saved list becomes the new "from" value, so a second save in the same
                // session audits against it.
                this.requiredFieldInitString = newphases;
            }
        }
        catch(Throwable t)
        {
            // Any failure, including a database error, is shown to the user and swallowed, so the
            // caller continues as if the save had returned.
            AppUIManager.showErrorBox(t);
        }
        finally
        {
            Cursor.DEFAULT.setCurrent();
            AppAudit.PROPERTYSHEET_CONTEXT = null;
            AppAudit.FIELD.remove(new AppOID(281481099935747L));
            AppAudit.setting  = null;
        }
    }
    
    
    /*
     * Initialize all the components of this dialog. 
     * The attributes combo box is filled with all relevant attributes of the current data entity
     * and the first item is selected for further operations
     */
    private void init()
    {
        // A disabled dialog gets an empty attribute list. Otherwise attributes of the first three
        // system types are offered unless they are dependent (first type only), inactive custom
        // fields, links between abstract entities, always required, computed, hidden from the
        // field selector or not licensed for the role.
        Vector attributes = new Vector();
        if(this.getEnabled())
        {
            AppAttributeInfo as[] = entityInfo.getAttributes();
            for(int i = 0;i < as.length;i++)
            {
                if((as[i].getSystemType() == 372965377L && !as[i].isDependent()) ||
                   as[i].getSystemType() == 372965383L || as[i].getSystemType() == 372965384L)
                {
                    if(as[i].isCustomField() && !as[i].isCustomFieldActivate()) continue;
                    
                    if(as[i].getEntityToInfo() != null && as[i].getEntityToInfo().isAbstract() && as[i].getEntityInfo().isAbstract()) continue;
                    if(as[i].isAllwaysRequired()) continue;
                    if(as[i].isComputed()) continue;
                    
                    if(!as[i].isShowInFieldSelector()) continue;
                    if(!AppUIManager.getSession().getRoleInfo().isLicensedForThisAttribute(
                                                                                              as[i]))
                        continue;
                    attributes.addElement(new AppComboBoxField.ListItem(AppUtilities.toCaptionWithoutAmpersand(as[i].
                                                                                                            toString()),as[i]));
                }
                else if(as[i].getSystemType() == 372965378L)
                {
                    AppEntityHome home = AppUIManager.getSession().getEntityHome(entityInfo.getID());
                    if(home.isAttributeForRequired(as[i].getID().longValue()))
                    {
                        attributes.addElement(new AppComboBoxField.ListItem(AppUtilities.toCaptionWithoutAmpersand(as[i].
                                                                                                                toString()),
                                                                           as[i]));
                    }
                }
            }
        }
        // Converts the vector into the array the combo box expects, then selects the first entry;
        // with no attributes the list is empty.
        AppComboBoxField.ListItem ii[] = new AppComboBoxField.ListItem[attributes.size()];
        attributes.copyInto(ii);
        lAttributes.setListItems(ii);
        lAttributes.selectFirstItem();
    }
    private void attributesSelectedIndexChanged(Object sender, Event e)
    {
        // Runs before currentAttribute is replaced, so any pending edits are compared and saved
        // for the attribute being left.
        checkChanged();
        
        Object ii = lAttributes.getSelectedItem();
        if(ii instanceof AppComboBoxField.ListItem)
        {
            this.currentAttribute = (AppAttributeInfo) ((AppComboBoxField.ListItem) ii).getValue();
            if(this.currentAttribute != null)
            {
                // beginUpdate and endUpdate bracket the rebuild so the list is filled in one step.
                this.clBox.beginUpdate();
                clBox.removeAll();
                boolean reqInAnyWay=false;
                // A null result leaves the list empty and disables the per-status radio.
                WFRequiredAttrPerStatus.RequiredFieldPerStatus[] rrps= WFRequiredAttrPerStatus.getStatusses(AppUIManager.getSession(), this.entityInfo, this.currentAttribute.getID());
                this.requiredFieldInitString = "";
                if(rrps != null)
                {
                    for(int i=0;i<rrps.length;i++)
                    {
                        clBox.addItem(rrps[i],rrps[i].required);
                        if (rrps[i].required)
                        {
                            reqInAnyWay=true;
                            // Builds the comma-separated names of the statuses that are required
                            // now, which later serves as the "from" part of the audit text.
                            this.requiredFieldInitString += ", "+rrps[i];
                        }
                    }
                    
                    if(requiredFieldInitString.startsWith(", "))
                        requiredFieldInitString = requiredFieldInitString.substring(2);
                    rbFollowingStatusses.setEnabled(true);
                }
                else
                {
                    rbFollowingStatusses.setEnabled(false);
                }
                
                // Choosing a radio button follows a priority order: the entity's required flag
                // wins, then any required status, otherwise never required.
                boolean required = entityInfo.isRequired(this.currentAttribute);
                
                if(required)
                    rbAllwaysRequired.setChecked(true);
                else
                    if(reqInAnyWay)
                        rbFollowingStatusses.setChecked(true);
                    else
                        rbNeverRequired.setChecked(true);
                // Called directly, because setting a radio button here may not raise its event.
                // This syncs the list's enabled state and clears its checks unless the per-status
                // option is chosen.
                followingStatusses_changed(null,null);
                this.clBox.endUpdate();

                rbNeverRequired.setEnabled(true);
                rbAllwaysRequired.setEnabled(true);
            }
        }
    }
    private void followingStatusses_changed(Object sender, Event e)
    {
        // Neither parameter is read, which is why passing null works. Leaving the per-status
        // option clears every check, so those statuses count as no longer required when saved.
        if (!this.rbFollowingStatusses.getChecked()){
            this.clBox.beginUpdate();
            for(int i=0; i<this.clBox.getItemCount(); i++){
                if (this.clBox.getItemCheck(i)==1){
                    this.clBox.setItemCheck(i, false);
                }
            }
            this.clBox.endUpdate();
        }
        // The list can be edited only while the per-status radio is checked.
        this.clBox.setEnabled(rbFollowingStatusses.getChecked());
    }
    
    private RadioButton rbAllwaysRequired = new RadioButton();
    private RadioButton rbNeverRequired = new RadioButton();
    private RadioButton rbFollowingStatusses = new RadioButton();
    private CheckedListBox  clBox = new CheckedListBox ();
    /**
     * Combo of eligible attributes; each list item's value is the AppAttributeInfo it shows.
     */
    private AppComboBoxField lAttributes = new AppComboBoxField();
    private AppEntityInfo entityInfo = null;
    /**
     * The attribute whose settings the controls show; null until the first selection, which
     * disables checkChanged and saveChanges.
     */
    private AppAttributeInfo currentAttribute = null;
    /**
     * The comma-separated required status names as they were when the attribute was loaded or last
     * saved; the audit text compares against it.
     */
    private String requiredFieldInitString=null;
    public static final String REVISION = "$Revision: 14 $";
}
