/*
 * Opens the user options dialog only when the session role allows changing options, creating it on
 * first use and refreshing it with updateUI on later runs.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.options.AppUserOptionsDialog;

/**
 * Implements the Tools -> Options... command
 */
public class ToolsOptions extends AppCommand {
	/**
	 * Kept per command instance for reuse.
	 */
	private AppUserOptionsDialog dlg = null;
	public static final String REVISION = "$Revision: 9 $";

	/**
	 * executes the command
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		if (AppUIManager.getSession().getRoleInfo().changeOptionsAllowed()) {
			if (dlg == null) {
				dlg = new AppUserOptionsDialog();
			} else {
				dlg.updateUI();
			}
			dlg.showDialog();
		}
	}
}
