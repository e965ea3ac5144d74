/*
 * Client proxy for the entity usage manager: each method packs its arguments into an Object array
 * and forwards them by a fixed index through the inherited invoke helpers. Index 0 looks up users,
 * 1 updates usage and 2 unregisters usage. Any exception comes back wrapped by __runtimeException.
 */
package com.hp.ifc.util.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppEntityUsageManager;

public final class PAppEntityUsageManager extends AppItpProxy implements IAppEntityUsageManager
	{
	
	public AppOID[] getAllUsers(Long entityID, Long entityAttributeID, Long userEntityID, Boolean reversed)										
		{
		try
			{
			return (AppOID[])__objectInvoke(0, new Object[]{entityID, entityAttributeID, userEntityID, reversed});
			}
		catch (Exception __e)
			{
			throw __runtimeException(__e);
			}
		}	
	
	public long[][] updateUsage(AppEntityUsageManager.EntityUsageInfoStruct entityUsageInfo)
										
		{
		try
			{
			return (long[][])__objectInvoke(1, new Object[]{entityUsageInfo});
			}
		catch (Exception __e)
			{
			throw __runtimeException(__e);
			}
		}
	
	public void unregisterUsage(Long appOID1, Long appOID2, Long appOID3)										
		{
		try
			{
			__voidInvoke(2, new Object[]{appOID1, appOID2, appOID3});
			}
		catch (Exception __e)
			{
			throw __runtimeException(__e);
			}
		}
				
	}
