package com.hp.ifc.wf;

/**
 * Registered together with a {@link SpecificGetWhere}: raises the message telling that a value
 * set on the attribute does not meet the restriction.
 */
public interface SpecificMessageHandler
{
	/**
	 * This is called when a value set on the attribute fails the registered restriction.
	 */
	public void createMessage();
}
