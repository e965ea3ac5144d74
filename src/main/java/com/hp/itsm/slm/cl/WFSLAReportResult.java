package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;

public class WFSLAReportResult extends Entity {
	/**
	 * Results can't be modified; deleting depends on a boolean attribute.
	 */
	public void initialize() {
		super.initialize();
		getProperties().setModifyAllowed(false);
		// The boolean attribute read here decides whether this result may be deleted.
		final boolean result = getValueAsBoolean(281479207649755L);
		getProperties().setDeleteAllowed(result);
	}
}
