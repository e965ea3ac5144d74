package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;

/**
 * The behaviour of a service that depends on its service type: which service structures it may
 * have, which service types it may be related to and whether it may have several SLAs.
 */
public interface IServiceType
{
	/**
	 * @return the service type
	 */
	AppOID getServiceTypeID();

	/**
	 * Opens or closes the configuration item relations of the service for its type.
	 */
	void setCIRelations(WFService service);

	/**
	 * Opens or closes the service relations of the service for its type.
	 */
	void setServiceRelations(WFService service);

	/**
	 * @return true if a service of this type may have more than one SLA
	 */
	boolean multipleSLAsAllowed();

	/**
	 * @return true if the service has a parent, children or related services
	 */
	boolean hasRelatedServiceStructures(WFService service);

	/**
	 * @return the service types a service of this type may be related to
	 */
	AppOID[] getAllowedServiceTypesForRelations();
}
