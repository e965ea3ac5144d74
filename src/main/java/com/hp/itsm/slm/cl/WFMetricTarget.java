/*
 * Gives a newly created metric target an integer default of 0.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;

public class WFMetricTarget extends Entity {

	public void afterCreate() {
		super.afterCreate();
		setDefault(281479221936612L, new Integer(0));
	}
}
