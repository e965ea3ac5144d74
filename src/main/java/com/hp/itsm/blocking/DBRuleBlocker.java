package com.hp.itsm.blocking;

import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;

/**
 * Blocks a DB rule through the rule registry instead of an entity attribute.
 */
public class DBRuleBlocker extends Blocker {
	/**
	 * @param blockObject
	 * @throws BlockException
	 */
	public DBRuleBlocker(AppOID blockObject) throws BlockException {
		super(blockObject);
	}

	/**
	 * DB rule blocker does not have a block object
	 */
	protected void initBlockObject() throws BlockException {
		
	}
	
	/**
	 * Blocks/Unblocks a DB Rule (not has the correct meaning of blocked
	 * and hance the comlemented isDisabled attribute)
	 */
	public void block(boolean b) throws BlockException {
		// Throws NullPointerException if the ID no longer names a DB rule.
		AppDBRuleInfo dbri = AppDBRules.getRule(getBlockObjectID());
		
		// Saves only when the state changes; blocked is stored as enabled = !blocked, so both
		// branches do the same thing.
		if (dbri.getBlocked() != b) {
			if (b) {
				//Setting the rule to be blocked, so complement the setting of disabled
				dbri.setEnabled(!b);
			} else {
				dbri.setEnabled(!b);
			}
			AppDBRules.saveRule(AppUIManager.getSession(), dbri);
		}
	}
}
