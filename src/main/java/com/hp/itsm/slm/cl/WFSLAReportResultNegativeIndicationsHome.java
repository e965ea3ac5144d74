/*
 * Blocks inserting negative-indication records through this home.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.EntityHome;

public class WFSLAReportResultNegativeIndicationsHome extends EntityHome {
	/**
	 * set InsertAllowed to false
	 */
	public void initialize() {
		super.initialize();
		setInsertAllowed(false);
	}
}
