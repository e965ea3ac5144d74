/*
 * Gives a newly created metric location two integer defaults, 300 and 20.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;

public class WFMetricLocation extends Entity {

	public void afterCreate() {
		super.afterCreate();
		setDefault(281479221936622L, new Integer(300));
		setDefault(281479221936625L, new Integer(20));
	}
}
