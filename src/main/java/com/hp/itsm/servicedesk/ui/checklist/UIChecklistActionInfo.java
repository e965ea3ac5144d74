/*
 * Describes an action that is enabled only when the inherited rules allow it, the parent control
 * is a data window, and the entity is new or may be modified. Its command is resolved from a class
 * name string, and it reports a fixed icon name and command ID.
 */
package com.hp.itsm.servicedesk.ui.checklist;

import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.wf.IAppEntity;

public class UIChecklistActionInfo extends AppAbstractActionInfo {

	private static final String commandID = "ChecklistActionInfo";
	private static final String iconName = "Checklist";
	private static final String actionClassName =
		"com.hp.itsm.servicedesk.ui.checklist.UIChecklistAction";

	public boolean isEnabled(IAppEntity entity) {
		return super.isEnabled(entity) && (getParamParentControl() instanceof IAppDataWindow)
			&& (entity.getProperties().modifyAllowed() || entity.isNew());
	}

	public UIChecklistActionInfo() {
		super(
			281481593422311L,
			false,
			563019801L,
			281483958944477L);
	}

	public IAppCommand getCommand() {
		// Delegates to the inherited getCommand with the action's fully qualified class name.
		return getCommand(actionClassName);
	}

	public String getIconName() {
		return iconName;
	}

	public String getCommandID() {
		return commandID;
	}

	public static final String REVISION = "$Revision: 2 $";

}
