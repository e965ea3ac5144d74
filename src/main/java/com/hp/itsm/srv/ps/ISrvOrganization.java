package com.hp.itsm.srv.ps;

import com.hp.ifc.types.AppOID;

/**
 * Remote interface of the organization server.
 */
public interface ISrvOrganization
{
	/**
	 * Returns an untyped Hashtable, so callers must cast its keys and values.
	 */
	java.util.Hashtable findParentAndChildOrganizations(AppOID[] allOrgOIDs);
}
