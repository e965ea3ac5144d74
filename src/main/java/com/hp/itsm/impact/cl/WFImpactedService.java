package com.hp.itsm.impact.cl;

import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * A node of the tree of impacted services: a service, whether the event impacts it directly,
 * and the services that use it.
 */
public class WFImpactedService
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppOID serviceID;
	private final String name;
	private final boolean impacted;
	private final Vector children = new Vector();

	public WFImpactedService(AppOID serviceID, String name, boolean impacted)
	{
		this.serviceID = serviceID;
		this.name = name;
		this.impacted = impacted;
	}

	public AppOID getServiceID()
	{
		return serviceID;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * @return true if the event impacts the service directly
	 */
	public boolean isImpacted()
	{
		return impacted;
	}

	/**
	 * @return the services using this one
	 */
	public WFImpactedService[] getChildServices()
	{
		// Each call copies the children into a new array, so changing the returned array leaves
		// the node's children as they were.
		WFImpactedService[] result = new WFImpactedService[children.size()];
		children.copyInto(result);
		return result;
	}

	/**
	 * Package-private, so only this package builds the tree; children keep the order in which they
	 * are added.
	 */
	void addChildService(WFImpactedService child)
	{
		children.addElement(child);
	}
}
