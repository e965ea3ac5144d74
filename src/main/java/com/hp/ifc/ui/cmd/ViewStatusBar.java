package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.CommandBarEvent;

/**
 * Implements the View -> Status Bar command: the console's status bar shows while the tool is
 * checked. The console checks the tool from its status bar and keeps the state with its
 * workspace.
 */
public final class ViewStatusBar extends AppCommand {
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Shows or hides the status bar of the console.
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		AppConsole console = AppConsole.getInstance();
		// Without a console nothing happens; tool state 1 shows the bar and any other state hides
		// it.
		if (console != null)
			console.getStatusBar().setVisible(e.tool.getState() == 1);
	}
}
