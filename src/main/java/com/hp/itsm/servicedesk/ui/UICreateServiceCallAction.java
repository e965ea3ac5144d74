/*
 * Runs the inherited create action for entity 563019801 and target attribute 936837133.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.actions.IAppActionInfo;

public class UICreateServiceCallAction extends UIAbstractCreateAction
{
	public void execute(IAppActionInfo actionInfo)
	{
		super.execute(actionInfo, 563019801L, 936837133L);
	}
}
