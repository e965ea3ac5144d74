package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppHelpAbout;
import com.hp.ifc.ui.CommandBarEvent;

/**
 * Implements the Help -> About command: shows the about box.
 */
public final class HelpAbout extends AppCommand {
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Shows the about box until the user closes it.
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		AppHelpAbout about = new AppHelpAbout();
		// Returns when the user closes the about box; then its resources are released.
		about.showDialog();
		about.dispose();
	}
}
