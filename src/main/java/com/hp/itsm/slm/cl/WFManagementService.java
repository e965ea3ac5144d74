package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;

/**
 * The behaviour of the management services (service type 281484180390192): underpinned by underpinning services.
 */
public final class WFManagementService extends AbstractServiceType
{
	public static final String REVISION = "$Revision: 1 $";

	private static final WFManagementService instance = new WFManagementService();

	private WFManagementService()
	{
	}

	public static WFManagementService getInstance()
	{
		return instance;
	}

	public AppOID getServiceTypeID()
	{
		return AppOIDPool.getOID(MANAGEMENT);
	}

	public void setServiceRelations(WFService service)
	{
		// Only the underpinned-by and child relations are open; used and used-by are closed.
		openRelations(service, false, false, false, true, true);
	}

	public boolean multipleSLAsAllowed()
	{
		return true;
	}

	public AppOID[] getAllowedServiceTypesForRelations()
	{
		return new AppOID[] {AppOIDPool.getOID(UNDERPINNING)};
	}
}
