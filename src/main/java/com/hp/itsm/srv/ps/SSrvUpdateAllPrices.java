package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpSkeleton;

import java.lang.reflect.Method;

/**
 * Skeleton class for dynamically created classes. Do not edit.
 */
public final class SSrvUpdateAllPrices extends AppItpSkeleton
{
	public static final String REVISION="$Revision: 1 $";

	public void initialize()
	{
		try
		{
			Class baseClass = Class.forName("com.hp.itsm.srv.SrvUpdateAllPrices");
			setBaseClass(baseClass);
			setMethods(
				new Method[]
					{
						baseClass.getDeclaredMethod(
							"updatePrices",
							new Class[] { loadClass("com.hp.ifc.types.AppOID"), int.class, double.class})
					});
		}
		catch (Exception __ex)
		{
			throw new RuntimeException("Failed to load skeleton methods for proxy \"com.hp.itsm.srv.ps.ISrvUpdateAllPrices\".\r\n"+__ex.getMessage());
		}
	}

	private static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
