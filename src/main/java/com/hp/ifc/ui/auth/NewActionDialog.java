/*
 * Builds a modal dialog in which the user picks a new action's type from a two-entry list,
 * OVERVIEW or SMARTLINK; the caller reads the choice through getActionType after the dialog
 * closes.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.actions.AppActionTypeEnum;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListBox;

class NewActionDialog extends AppDialog
{
    /**
     * Each item wraps the type's caption text and its Integer code, which getActionType unwraps.
     */
    private final ListBox oActionType;

    public NewActionDialog()
    {
        this.setText(AppUIManager.getCaptionText(2246L, false));
        Control lbl_Type = AppUIManager.createLabel(20740L);
        lbl_Type.setWidth(250);
        lbl_Type.setLocation(7, 7);
        this.oActionType = new ListBox();
        this.oActionType.setWidth(250);
        this.oActionType.addOnDoubleClick(new EventHandler(this, "viewTypeDoubleClick"));
        // The list is cleared and filled between beginUpdate and endUpdate.
        this.oActionType.beginUpdate();
        this.oActionType.removeAll();
        Object oItem = new AppComboBoxField.ListItem(AppActionTypeEnum.toString(AppActionTypeEnum.OVERVIEW), new Integer(AppActionTypeEnum.OVERVIEW));
        this.oActionType.addItem(oItem);
        oItem = new AppComboBoxField.ListItem(AppActionTypeEnum.toString(AppActionTypeEnum.SMARTLINK), new Integer(AppActionTypeEnum.SMARTLINK));
        this.oActionType.addItem(oItem);
        // The first entry is preselected, so getActionType yields OVERVIEW unless the user picks
        // the other entry.
        this.oActionType.setSelectedIndex(0);
        this.oActionType.endUpdate();
        this.oActionType.setLocation(7, 22);
        this.setClientSize(264, 160);
        this.setNewControls(new Control[] {
            lbl_Type, this.oActionType
        });
    }

    public int getActionType()
    {
        AppComboBoxField.ListItem oItem = (AppComboBoxField.ListItem)this.oActionType.getSelectedItem();
        if (oItem == null) return -1;
        return ((Integer)oItem.getValue()).intValue();
    }

    private void viewTypeDoubleClick(Object sender, Event event)
    {
        // A double-click confirms the dialog, but only while the OK button is enabled.
        if (this.getButtonOK().getEnabled()) this.getButtonOK().performClick();
    }
}
