package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;

/**
 * The behaviour of the functional services (service type 281484180390190): related to functional services only.
 */
public final class WFFunctionalService extends AbstractServiceType
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * A single shared instance, since the class holds no state.
	 */
	private static final WFFunctionalService instance = new WFFunctionalService();

	private WFFunctionalService()
	{
	}

	public static WFFunctionalService getInstance()
	{
		return instance;
	}

	public AppOID getServiceTypeID()
	{
		return AppOIDPool.getOID(FUNCTIONAL);
	}

	public void setServiceRelations(WFService service)
	{
		// Used, used-by and child relations are open; the underpinning relations are closed.
		openRelations(service, true, true, false, false, true);
	}

	public boolean multipleSLAsAllowed()
	{
		return true;
	}

	public AppOID[] getAllowedServiceTypesForRelations()
	{
		return new AppOID[] {AppOIDPool.getOID(FUNCTIONAL)};
	}
}
