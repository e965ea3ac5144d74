package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppDefineViewsDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.ms.wfc.ui.DialogResult;

/**
 * Implements the View -> Define Views command: the user's views of the entity of the console's
 * current view are listed to be defined, changed, reset or removed. When the dialog applies its
 * changes, the view pane shows the view chosen there anew, so the console lists the entity's
 * views again.
 */
public final class ViewDefineViews extends AppCommand {
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Opens the define views dialog for the entity of the current view.
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		try {
			AppConsole console = AppConsole.getInstance();
			AppDataViewPane pane = (console != null) ? console.getViewPane() : null;
			// No console, pane, viewer or view info ends the command quietly, as does a view
			// without an entity.
			IAppViewInfo current = (pane != null && pane.getViewer() != null) ? pane.getViewer().getViewInfo() : null;
			if (current == null || current.getEntityInfo() == null)
				return;
			AppDefineViewsDialog dlg = new AppDefineViewsDialog();
			dlg.setViews(AppDataViewManager.getViews(current.getEntityInfo()), current);
			int result = dlg.showDialog(console);
			IAppViewInfo chosen = dlg.getView();
			// The results are read before dispose, and the dialog is disposed before the pane is
			// touched.
			IAppViewInfo[] reset = dlg.getResettedViews();
			dlg.dispose();
			// reset views are read again when they are shown
			for (int i = 0; reset != null && i < reset.length; i++)
				pane.unCache(reset[i]);
			// Only OK changes the shown view; reset views are uncached whatever the result.
			if (result == DialogResult.OK) {
				if (chosen == null)
					chosen = AppDataViewManager.getView(current.getID());
				// Setting null first makes the pane show the view anew even when it is the same
				// view.
				pane.setView(null);
				pane.setView(chosen);
			}
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t, getText());
		}
	}
}
