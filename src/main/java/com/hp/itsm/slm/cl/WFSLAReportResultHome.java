/*
 * Blocks inserting report results through this home and adds one attribute to the invisible
 * selection.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.EntityHome;
import com.hp.ifc.util.marshal.AppAttributeSelection;

public class WFSLAReportResultHome extends EntityHome {
	/**
	 * set InsertAllowed to false
	 */
	public void initialize() {
		super.initialize();
		setInsertAllowed(false);
	}

	public AppAttributeSelection getInvisibleSelection() {
		// Extends the inherited invisible selection rather than replacing it.
		AppAttributeSelection result = super.getInvisibleSelection();
		result.putValue(281479207649755L);
		return result;
	}
}
