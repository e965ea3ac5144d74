package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

/**
 * Proxy class for dynamically created classes. Do not edit.
 */
public final class PSrvOrganization extends AppItpProxy implements ISrvOrganization
{
	public static final String REVISION="$Revision: 17 $";

	public java.util.Hashtable findParentAndChildOrganizations(AppOID[] allOrgOIDs)
	{
		try
		{
			return (java.util.Hashtable)__objectInvoke(0, new Object[] { allOrgOIDs });
		}
		catch (Exception __ex)
		{
			throw __runtimeException(__ex);
		}
	}
}
