/*
 * Skeleton for the transfer proxy. It loads the implementing class by name through reflection and
 * registers its single method, getCustomQuickFindManager, at index 0. That is the index the proxy
 * in this package invokes. A failed lookup becomes a RuntimeException.
 */
package com.hp.ifc.ui.cqf.ps;

import com.hp.ifc.net.itp.AppItpSkeleton;

import java.lang.reflect.Method;

public final class SCustomQuickFindTransfer extends AppItpSkeleton
{
	public static final String REVISION = "$Revision: 17 $";

	public void initialize()
	{
		try
		{
			Class mClass = Class.forName("com.hp.ifc.ui.cqf.CustomQuickFindTransfer");
			setBaseClass(mClass);

			Method[] methods = new Method[1];
			methods[0] = mClass.getDeclaredMethod("getCustomQuickFindManager");
			setMethods(methods);
		}
		catch( Exception x )
		{
			throw(
				new RuntimeException(
				"Failed to load skeleton methods for proxy \"com.hp.ifc.ui.cqf.ps.ICustomQuickFindTransfer\".\r\n" +
					x.getMessage()));
		}
	}
}
