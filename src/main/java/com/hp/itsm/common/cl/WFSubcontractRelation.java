/*
 * Entity whose initialize makes two of its attributes read-only; it adds no other behaviour.
 */
package com.hp.itsm.common.cl;

import com.hp.ifc.wf.AppEntity;

/**
 * <p>
 * Title: WFSubcontractRelation.java
 * </p>
 * 
 */
public class WFSubcontractRelation extends AppEntity {
	public static final String REVISION = "$Revision: 3 $";

	public void initialize() {
		super.initialize();
		setReadOnly(281484269453330L, true);
		setReadOnly(281484269453332L, true);
	}
}
