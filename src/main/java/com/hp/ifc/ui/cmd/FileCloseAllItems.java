package com.hp.ifc.ui.cmd;

import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;

/**
 * Implements the File -> Close All Items command: closes the open data forms.
 */
public final class FileCloseAllItems extends AppCommand {
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Closes every open data form; a form that stays open (its user cancelled) stops the rest.
	 */
	protected void onExecute(CommandBarEvent e) {
		super.onExecute(e);
		try {
			// Any failure, errors included, ends in an error box titled with the command's text
			// instead of reaching the command bar.
			AppDataFormManager.closeAll();
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t, getText());
		}
	}
}
