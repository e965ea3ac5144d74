/*
 * Sets defaults for a new metric: two comparison operators with their numbers, and a reference
 * OID.
 */
package com.hp.itsm.slm.cl;

import com.hp.ifc.util.AppOIDPool;

public class WFInternetServiceMetric extends WFMetric {

	public void afterCreate() {
		super.afterCreate();
		setDefault(281479232356835L, ">");
		setDefault(281479232356840L, new Integer(100));
		setDefault(281479232356845L, "<");
		setDefault(281479232356850L, new Integer(5));
			// Any error from this default is swallowed, so creation still completes with the other
			// defaults in place.
			try {
				setDefault(281479178551780L, AppOIDPool.getOID(281479179075693L));
			} catch (Throwable lError) {
				// a failing default is ignored
			}
	}
}
