package com.hp.ifc.util.ps;

import com.hp.ifc.net.itp.AppItpSkeleton;
import com.hp.ifc.util.AppEntityUsageManager;

import java.lang.reflect.Method;

/**
 * Skeleton of IAppEntityUsageManager on the server: the methods in the order of the call
 * indices of PAppEntityUsageManager (0 getAllUsers, 1 updateUsage, 2 unregisterUsage).
 */
public final class SAppEntityUsageManager extends AppItpSkeleton
{
	public static final String REVISION = "$Revision: 1 $";

	public void initialize()
	{
		try
		{
			Class baseClass = AppEntityUsageManager.class;
			setBaseClass(baseClass);
			// The position in this array is the call index the proxy sends, so moving or inserting
			// an entry sends calls to the wrong method.
			setMethods(
				new Method[]
					{
						baseClass.getDeclaredMethod("getAllUsers",
							new Class[] { Long.class, Long.class, Long.class, Boolean.class }),
						baseClass.getDeclaredMethod("updateUsage",
							new Class[] { AppEntityUsageManager.EntityUsageInfoStruct.class }),
						baseClass.getDeclaredMethod("unregisterUsage",
							new Class[] { Long.class, Long.class, Long.class })
					});
		}
		catch (Exception __ex)
		{
			// Any reflection failure, such as a changed parameter list, stops initialization with
			// an unchecked exception that names the interface.
			throw new RuntimeException("Failed to load skeleton methods for proxy \"com.hp.ifc.util.ps.IAppEntityUsageManager\".\r\n" + __ex.getMessage());
		}
	}
}
