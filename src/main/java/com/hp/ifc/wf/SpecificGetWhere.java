package com.hp.ifc.wf;

/**
 * Restriction registered by an entity for one reference attribute: it adds the criteria that
 * the values offered for the attribute must meet.
 */
public interface SpecificGetWhere
{
	/**
	 * The caller passes in the condition being built, and this adds its criteria to it.
	 */
	public void get(com.hp.ifc.util.marshal.AppWhere where);
}
