package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.types.AppOID;

/**
 * Proxy class for dynamically created classes. Do not edit.
 */
public final class PSrvUpdateAllPrices extends AppItpProxy implements ISrvUpdateAllPrices
{
	public static final String REVISION="$Revision: 3 $";

	public void updatePrices(AppOID baseInstanceOID, int priceType, double coefficient)
	{
		try
		{
			__voidInvoke(0, new Object[] { baseInstanceOID, new Integer(priceType), new Double(coefficient) });
		}
		catch (Exception __ex)
		{
			throw __runtimeException(__ex);
		}
	}
}
