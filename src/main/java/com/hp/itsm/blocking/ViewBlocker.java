package com.hp.itsm.blocking;

import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewManager;

/**
 * Blocks a view through the view manager's own blocked flag.
 */
public class ViewBlocker extends Blocker {
	/**
	 * @param blockObject
	 * @throws BlockException
	 */
	public ViewBlocker(AppOID blockObject) throws BlockException {
		super(blockObject);
	}
	
	/**
	 * View blocker does not have a block object
	 */
	protected void initBlockObject() throws BlockException {
		
	}

	/**
	 * Blocks/Unblocks a View
	 */
	public void block(boolean b) throws BlockException {
		IAppViewInfo dbri = AppDataViewManager.getView(getBlockObjectID());
		
		// A missing view is ignored, and nothing is saved when the state already matches.
		if (dbri != null && dbri.getBlocked() != b) {
			dbri.setBlocked(b);
			AppDataViewManager.saveView(true,dbri);
		}
	}
}
