package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.types.AppOID;

/**
 * Proxy class for dynamically created classes. Do not edit.
 */
public final class PScheduleSLAReport extends AppItpProxy implements IScheduleSLAReport
{
	public static final String REVISION="$Revision: 4 $";

	public void scheduleSLAReport(AppOID ttOID, Double fictiveValue, Double fictiveValue0, Double fictiveValue1)
	{
		try
		{
			__voidInvoke(0, new Object[] { ttOID, fictiveValue, fictiveValue0, fictiveValue1 });
		}
		catch (Exception __ex)
		{
			throw __runtimeException(__ex);
		}
	}
}
