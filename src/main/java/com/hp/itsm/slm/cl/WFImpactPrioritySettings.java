/*
 * Registers a where-clause builder for the impact column that passes the query filter to the
 * inherited makeWhereUniqueAttribute helper.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.SpecificGetWhere;

public class WFImpactPrioritySettings extends Entity {
	/**
	 * Attribute ID of the impact column.
	 */
	private static final long lImpactColumn = 281478448218139L;

	protected void register() {
		super.register();
		registerSpecificGetWhere(
			lImpactColumn,
			new SpecificGetWhere() {
				public void get(AppWhere pWhere) {
					getImpact(pWhere);
				}
			});
	}

	private void getImpact(AppWhere pWhere) {
		// Uses the same constant as the registration, which keeps the filter tied to the column it
		// was registered for.
		makeWhereUniqueAttribute(pWhere, lImpactColumn);
	}
	
	 public static final String REVISION = "$Revision: 9 $";

}
