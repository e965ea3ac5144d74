package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;

public class WFSLAReportResultNegativeIndications extends Entity {
	/**
	 * Negative indications can neither be modified nor deleted.
	 */
	public void initialize() {
		super.initialize();
		getProperties().setModifyAllowed(false);
		getProperties().setDeleteAllowed(false);
	}
}
