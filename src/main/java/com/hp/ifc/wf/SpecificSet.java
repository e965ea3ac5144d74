package com.hp.ifc.wf;

/**
 * Setter registered by an entity for one attribute; AppEntity.setValue calls it instead of
 * storing the value itself.
 */
public interface SpecificSet
{
	/**
	 * This receives the value given to setValue. Storing it, if at all, is up to the setter.
	 */
	public void set(Object value);
}
