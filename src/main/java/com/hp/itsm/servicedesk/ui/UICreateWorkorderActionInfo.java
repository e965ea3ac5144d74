/*
 * Describes an action whose command class is loaded by name from actionClassName and which
 * supplies a fixed command ID and icon name. It is enabled for any saved, modifiable entity shown
 * in a data window.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.wf.IAppEntity;

public class UICreateWorkorderActionInfo extends AppAbstractActionInfo
{
	private static final String	commandID		= "ActionCreateWorkorder";
	private static final String	actionClassName	= "com.hp.itsm.servicedesk.ui.UICreateWorkorderAction";
	public static final String REVISION = "$Revision: 3 $";
	public boolean isEnabled(IAppEntity entity)
	{
		// There is no entity-type test, so types not listed in
		// UICreateWorkorderAction.getRelatedEntity reach that method and get -1.
		if (entity != null && entity.getID() != null && getParamParentControl() instanceof IAppDataWindow
				&& entity.getProperties().modifyAllowed())
		{
			return true;
		}
		return false;
	}

	public UICreateWorkorderActionInfo()
	{
		super(281478298992721L, false, 557121541L, 281478298992719L);
	}

	/**
	 * Get the command class for this action.
	 */
	public IAppCommand getCommand()
	{
		return getCommand(actionClassName);
	}

	public String getIconName()
	{
		return "Workorder";
	}

	public String getCommandID()
	{
		return commandID;
	}
}
