package com.hp.itsm.srv.ps;

import com.hp.ifc.net.itp.AppItpSkeleton;

import java.lang.reflect.Method;

/**
 * Skeleton class for dynamically created classes. Do not edit.
 */
public final class SSrvOrganization extends AppItpSkeleton
{
	public static final String REVISION="$Revision: 17 $";

	public void initialize()
	{
		try
		{
			Class baseClass = Class.forName("com.hp.itsm.srv.SrvOrganization");
			setBaseClass(baseClass);
			setMethods(
				new Method[]
					{
						baseClass.getDeclaredMethod(
							"findParentAndChildOrganizations",
							new Class[] { loadClass("[Lcom.hp.ifc.types.AppOID;")})
					});
		}
		catch (Exception __ex)
		{
			throw new RuntimeException("Failed to load skeleton methods for proxy \"com.hp.itsm.srv.ps.ISrvOrganization\".\r\n"+__ex.getMessage());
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
