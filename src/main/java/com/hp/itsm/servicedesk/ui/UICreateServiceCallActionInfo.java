/*
 * Describes an action whose command class is loaded by name from actionClassName and which
 * supplies a fixed command ID and icon name. It is enabled only for a saved, modifiable entity of
 * type 563019801 shown in a data window.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.wf.IAppEntity;

public class UICreateServiceCallActionInfo extends AppAbstractActionInfo
{
	private static final String commandID = "ActionCreateServiceCall";
	private static final String actionClassName = "com.hp.itsm.servicedesk.ui.UICreateServiceCallAction";

	public boolean isEnabled(IAppEntity entity)
	{
		// All checks must hold: an entity with a null ID, or a parent control that is not a data
		// window, disables the action.
		if (entity != null && entity.getID() != null && getParamParentControl() instanceof IAppDataWindow
				&& entity.getProperties().modifyAllowed())
		{
			long companyID = entity.getEntity().longValue();

			if (companyID == 563019801L)
			{
				return true;
			}
		}
		return false;
	}

	public UICreateServiceCallActionInfo()
	{
		super(281478904545740L, false, 557121541L, 281478904349141L);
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
		return "ServiceCall";
	}

	public String getCommandID()
	{
		return commandID;
	}
}
