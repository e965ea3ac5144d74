package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;

/**
 * Implements the Tools -> administrator console command
 */
public class ToolsSystem extends AppCommand {
	/**
	 * One console per command object; null until the command first runs.
	 */
	private AppAdministratorConsole console = null;

	/**
	 * opens the administrator console
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		// The console only hides when it is closed, so the one made first is shown again.
		if (console == null) {
			console = new AppAdministratorConsole();
		}
		console.show();
	}
}
