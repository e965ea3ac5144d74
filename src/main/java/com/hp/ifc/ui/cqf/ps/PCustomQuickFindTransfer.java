package com.hp.ifc.ui.cqf.ps;

import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.ui.cqf.ICustomQuickFindManager;

/**
 *	CustomQuickFindTransfer - Transfer the CustomQuickFindManager to the UI.
 */
public final class PCustomQuickFindTransfer extends AppItpProxy implements ICustomQuickFindTransfer
{
	public static final String REVISION = "$Revision: 17 $";

	/**
	 * Get the ICustomQuickFindManager
	 * 
	 * @return ICustomQuickFindManager the ICustomQuickFindManager
	 */
	public ICustomQuickFindManager getCustomQuickFindManager()
	{
		try
		{
			// Method index 0 corresponds to getCustomQuickFindManager in the skeleton's method
			// table.
			return ((ICustomQuickFindManager)__objectInvoke(0,null));
		}
		catch( Exception x )
		{
			// Checked failures from the remote call are rethrown unchecked.
			throw( __runtimeException(x));
		}
	}
}
