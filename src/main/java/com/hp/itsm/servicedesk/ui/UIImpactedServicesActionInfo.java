package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.servicedesk.cl.WFIncident;
import com.hp.itsm.servicedesk.cl.WFServiceCall;

/**
 * The impacted services action of a service call or incident, named by the title of its
 * view (UIImpactedServices).
 */
public class UIImpactedServicesActionInfo extends AppAbstractActionInfo
{
	/**
	 * Enabled for a service call or incident that has an id, the events the action runs for; a new
	 * one has its id already, so the action is offered on it too (it shows the services of the
	 * form's service).
	 */
	public boolean isEnabled(IAppEntity entity)
	{
		return entity != null && entity.getID() != null && (entity instanceof WFIncident || entity instanceof WFServiceCall);
	}

	public UIImpactedServicesActionInfo()
	{
		super(6800001L, false, 557121541L, 633318697992273L);
	}

	/**
	 * The command class is this class's name less "Info".
	 */
	public IAppCommand getCommand()
	{
		String cName = getClass().getName();
		// "Info" is four characters, so UIImpactedServicesActionInfo gives
		// UIImpactedServicesAction; a class name without that suffix would give a wrong command
		// name.
		return getCommand(cName.substring(0, cName.length() - 4));
	}

	public String getIconName()
	{
		return UIImpactedServices.SERVICE_ICON_NAME;
	}
}
