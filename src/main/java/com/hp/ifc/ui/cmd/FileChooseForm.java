/*
 * Opens a form-selection dialog, preselecting the entity behind the console's active control when
 * it is an entity set control or a data viewer with view info. On OK it creates a data window for
 * the chosen form, opens it empty and brings it to the front. Errors while creating or opening the
 * window go to an error box, and the dialog is disposed afterwards whether or not OK was chosen.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.ui.AppChooseFormDialog;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppWindow;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;

/**
 * Implements the File | Choose Form... command
 * 
 */
final public class FileChooseForm extends AppCommand {
	public static final String REVISION = "$Revision: 15 $";

	/** 
	 * Execute the command 
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);

		// call the choose form dialog
		AppChooseFormDialog dlg = new AppChooseFormDialog();

		// The console instance must be a Form, or this cast throws before any dialog is shown.
		Control ctl = ((Form) AppConsole.getInstance()).getActiveControl();
		AppEntityInfo eInfo = null;
		if (ctl instanceof IAppEntitySetControl)
			eInfo = ((IAppEntitySetControl) ctl).getEntityInfo();
		else if (ctl instanceof IAppDataViewer && ((IAppDataViewer) ctl).getViewInfo() != null)
			eInfo = ((IAppDataViewer) ctl).getViewInfo().getEntityInfo();

		if (eInfo != null) { // get current entity and preselect as choice to search
			dlg.setEntityInfo(eInfo, true);
		}
		if (dlg.showDialog() == DialogResult.OK) {
			// create and open the data window
			try {
				IAppDataWindow aw = AppUIManager.createDataWindow(dlg.getSelectedFormInfo(), null);
				// A null window opens nothing and shows no error.
				if (aw != null) {
					aw.openNew();
					((IAppWindow) aw).bringToFront();
				}
			} catch (Throwable ex) {
				AppUIManager.showErrorBox(ex, this.getText());
			}
		}
		dlg.dispose();
	}
}
