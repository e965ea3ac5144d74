/*
 * Gets the custom quick find manager once through an AppORB proxy of the transfer interface, then
 * keeps both the loaded interface class and the manager in static fields, so later calls return
 * that same manager without another proxy lookup.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.sys.AppORB;
import com.hp.ifc.ui.cqf.ICustomQuickFindManager;
import com.hp.ifc.ui.cqf.ps.ICustomQuickFindTransfer;

public class CustomQuickFindHook {

	private static ICustomQuickFindManager iCustomQuickFindManager;
	private static Class iCustomQuickFindTransferClass;
	private static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			// A missing class turns into an unchecked NoClassDefFoundError that keeps the original
			// message, so callers need no checked-exception handling.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
	public static ICustomQuickFindManager getCustomQuickFindManager() {
		if (iCustomQuickFindManager != null)
			return iCustomQuickFindManager;
		ICustomQuickFindTransfer iCustomQuickFindTransfer = (ICustomQuickFindTransfer) AppORB
			.proxyOf(iCustomQuickFindTransferClass != null ? iCustomQuickFindTransferClass
		     : (iCustomQuickFindTransferClass = loadClass("com.hp.ifc.ui.cqf.ps.ICustomQuickFindTransfer")));
		iCustomQuickFindManager = iCustomQuickFindTransfer.getCustomQuickFindManager();
		return iCustomQuickFindManager;
	}
}
