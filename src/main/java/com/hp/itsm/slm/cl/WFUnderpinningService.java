package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;

/**
 * The behaviour of the underpinning services (service type 281484180390194): they underpin management services and have no children.
 */
public final class WFUnderpinningService extends AbstractServiceType
{
	public static final String REVISION = "$Revision: 1 $";

	private static final WFUnderpinningService instance = new WFUnderpinningService();

	private WFUnderpinningService()
	{
	}

	public static WFUnderpinningService getInstance()
	{
		return instance;
	}

	public AppOID getServiceTypeID()
	{
		return AppOIDPool.getOID(UNDERPINNING);
	}

	public void setServiceRelations(WFService service)
	{
		// Only the underpinned relation is open, so the service can have no children and no used
		// services.
		openRelations(service, false, false, true, false, false);
	}

	public boolean multipleSLAsAllowed()
	{
		// A single SLA only, unlike functional and management services.
		return false;
	}

	public AppOID[] getAllowedServiceTypesForRelations()
	{
		return new AppOID[] {AppOIDPool.getOID(MANAGEMENT)};
	}
}
