package com.hp.ifc.wf;

/**
 * Getter registered by an entity for one attribute; AppEntity.getValue returns its result.
 */
public interface SpecificGet
{
	/**
	 * The result is returned by getValue in place of the stored value.
	 */
	public Object get();
}
