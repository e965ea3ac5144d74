package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpProxy;

import java.io.IOException;

/**
 * Proxy class for dynamically created classes. Do not edit.
 */
public final class PSrvConfigurationItem extends AppItpProxy implements ISrvConfigurationItem
{
	public static final String REVISION="$Revision: 4 $";

	public byte[] getGenerateCIReport(Integer type) throws java.io.IOException
	{
		try
		{
			return (byte[])__objectInvoke(0, new Object[] { type });
		}
		catch (java.io.IOException __ex)
		{
			throw __ex;
		}
		catch (Exception __ex)
		{
			throw __runtimeException(__ex);
		}
	}
}
