package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppExportWizard;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppExportable;

/**
 * Implements the File -> Export command: the export wizard writes the items of the console's
 * current view to a file of the type the user chooses.
 */
public final class FileExport extends AppCommand {
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Opens the export wizard on the viewer of the console's view pane, when it can be exported.
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		try {
			AppConsole console = AppConsole.getInstance();
			// Without a console there is no viewer, and a viewer that is not IAppExportable makes
			// the command do nothing.
			IAppDataViewer viewer = (console != null) ? console.getViewPane().getViewer() : null;
			if (viewer instanceof IAppExportable) {
				AppExportWizard wizard = new AppExportWizard((IAppExportable)viewer);
				wizard.showDialog(console);
				// Disposed once showDialog has returned; a failure before that goes to the error
				// box.
				wizard.dispose();
			}
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t, getText());
		}
	}
}
