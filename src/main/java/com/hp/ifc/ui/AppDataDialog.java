package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Orientation;

/**
 * Data form shown as a dialog: for entities that are only edited as details, and for the fixed
 * dialogs built on a data form. It has the OK and Cancel buttons of a dialog and no attachment
 * pane, and transfers only its changes on save (see AppDataFormManager).
 */
public class AppDataDialog extends AppDataForm {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Creates the dialog for the layout of the form info.
     */
    public AppDataDialog(AppFormInfo formInfo) {
        // The form gets no attribute selection and is named after the form info.
        super(formInfo.getEntityInfo(), null, formInfo.toString(), formInfo, true, Orientation.HORIZONTAL);
    }

    /**
     * Creates the dialog for an entity type without a stored layout; the caller adds the fields.
     */
    public AppDataDialog(AppEntityInfo entityInfo, AppAttributeSelection selection, String name) {
        super(entityInfo, selection, name, null, true, Orientation.HORIZONTAL);
    }

    /**
     * OK saves the changes (subclasses register their audit labels around this call for that
     * save), then closes the dialog; a failed save keeps it open.
     */
    protected void onOKClick(Event e) {
        // The save is tried only when the pending changes were taken over; a failure in either
        // keeps the dialog open.
        if (updatePendingChanges() && save()) {
            // The result must be set before super.onOKClick closes the dialog.
            iDialogResult = 1;
            super.onOKClick(e);
        } else {
            // Stops the close that the OK click would otherwise start.
            setAllowClosing(false);
        }
    }
}
