/*
 * Edits a rule action that limits a field by relation paths. The user names a target attribute and
 * builds paths in a path panel, and those paths are collected in a list. The target text drives
 * the rest of the dialog. A path in the panel counts as complete only when its last relation type
 * leads to the target's entity type. That check controls the Add button, required-field
 * completeness and the prompt shown on OK.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitRangeByRelationsInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;

public class AppLimitFieldByRelationsValueDialog
    extends AppGenericRelationsActionDialog
{
    /**
     * Holds the target attribute name; each change to its text reruns the completeness checks.
     */
    protected AppChooseAttributeControl targetControl;


    protected void onOKClick(Event event)
    {
        // The prompt appears only when the panel holds a path ending at the target; otherwise OK
        // goes straight to the base handling.
        if (pathPanel.isAllRequiredFieldsFilled(getTargetString())) {
            // 52: yes/no buttons with warning icon; 6 = yes, 7 = no
            switch (AppUIManager.showMessageBox(4911071233L, getText(), 52)) {
            case 6:
                addFromPanelToList();
                break;
            case 7:
                // Declining with an empty list would leave no path at all, so closing is blocked;
                // the base OK handling still runs afterwards.
                if (pathsList.getItemCount() == 0)
                    setAllowClosing(false);
                break;
            default:
                throw new RuntimeException("Unexpected response code from dialog.");
            }
        }
        super.onOKClick(event);
    }


    public AppLimitFieldByRelationsValueDialog(AppRuleLimitRangeByRelationsInfo actionInfo,
                                               AppEntityInfo entityInfo,
                                               long helpContextID)
    {
        super(actionInfo, entityInfo, helpContextID);
        
        pathPanel = new AppRelationsPathPanel(entityInfo,
                                              new EventHandler(this, "onPathRequiredFieldsChanged"),
                                              4 /* relation type fields */);
        
        AbstractContextMenuBuilder menubuilder = new EntityReferenceContextMenuBuilder();
        menubuilder.setEntityInfo(entityInfo);
        menubuilder.setMaxDepth(2);
        targetControl = new AppChooseAttributeControl(633318789283923L, menubuilder);
        // Both handlers are needed: requiredFieldsEdited is the base notification, while the
        // second one also recomputes the Add button against the new target.
        targetControl.addOnTextChanged(requiredFieldsEdited);
        targetControl.addOnTextChanged(new EventHandler(this, "onPathRequiredFieldsChanged"));
        
        setNewControls(new Control[]
            {
                targetControl,
                pathsLabel,
                pathsList,
                upButton,
                downButton,
                removeButton,
                pathPanel,
                addButton
            });
    }
    


    /**
     * Trims the text and turns a blank result into null; for example "  abc " gives "abc" and "
     * " gives null.
     */
    protected String getTargetString()
    {
        String targetName = targetControl.getText();
        if (targetName != null) {
            targetName = targetName.trim();
            if (targetName.length() == 0) targetName = null;
        }
        return targetName;
    }
    
    
    
    /**
     * Only the first attribute chain matching the target name is stored. If the name matches none,
     * or the info has another type, the info's target is left unchanged.
     */
    protected void storeChangesInInfo()
    {
        super.storeChangesInInfo();
        
        /* Extract target */
        AppOID[][] targetAttr =
            entityInfo.getAttribsSetFromAttributeName(getTargetString());
        if (targetAttr != null && targetAttr.length > 0)
            if (getInfo() instanceof AppRuleLimitRangeByRelationsInfo)
            ((AppRuleLimitRangeByRelationsInfo)getInfo()).setTargetAttribute(targetAttr[0]);
    }



    /**
     * Completeness needs the base checks and a target. A non-empty path list is then enough. With
     * an empty list, the path still in the panel must end at the target, because OK can add it
     * from there.
     */
    protected boolean areRequiredFieldsComplete()
    {
        boolean result = super.areRequiredFieldsComplete();
        
        String tgt = getTargetString();
        if (tgt == null || tgt.length() == 0)
            result = false;
        else if (pathsList.getItemCount() == 0)
            if (!pathPanel.isAllRequiredFieldsFilled(tgt))
                result = false;
        
        return result;
    }


    /**
     * Whenever any of the path fields change, we make sure that the enabled status of the
     * "Add to list" button is enabled or disabled appropriately (i.e. if the path's target
     * is equal to the target of the action).
     */
    protected void onPathRequiredFieldsChanged(Object source, Event e)
    {
        boolean enabled = false;
        String target = getTargetString();
        if (target != null)
            enabled = pathPanel.isAllRequiredFieldsFilled(target);
        // For example, with no target text the button stays disabled even when every path field is
        // set.
        addButton.setEnabled(enabled);

        requiredFieldsEdited();
    }
    
    
    
    protected void doLayout()
    {        
        super.doLayout();

        // Controls are stacked top to bottom: the target 10 units under the header, the paths
        // label 10 below it, then the path list.
        layoutWide(targetControl, getHeaderBottom() + 10);
        
        layoutWide(pathsLabel, targetControl.getBottom() + 10);
        pathsLabel.setHeight(17);
        
        doLayoutPathList();
    }



    protected AppAbstractRuleActionInfo createNewRuleActionInfo()
    {
        return new AppRuleLimitRangeByRelationsInfo();
    }


    protected void initializeFromInfo()
    {
        super.initializeFromInfo();

        String target = null;
        // A null info or one of another type leaves the target control's text as it was.
        if (getInfo() instanceof AppRuleLimitRangeByRelationsInfo)
            target =
                ((AppRuleLimitRangeByRelationsInfo)getInfo()).getTargetAttributeAsString();
        if (target != null)
            targetControl.setText(target);
    }

    
    /**
     * One list entry per relation path. Its label is the path rendered for the current session,
     * and getPath returns the path itself.
     */
    protected static class RelationPathListItem
        extends ListItem
    {
        AppRelationPathInfo path;
        final AppLimitFieldByRelationsValueDialog dialog;
        
        
        RelationPathListItem(AppLimitFieldByRelationsValueDialog dialog, AppRelationPathInfo path)
        {
            super(path.toString(AppUIManager.getSession()));
            
            this.dialog = dialog;
            
            this.path = path;
        }
        
        
        public AppRelationPathInfo getPath() { return path; }
    }
    
}
