package com.hp.ifc.ui.cpl.viewer;

/**
 * Receives each instance the XmlDocumentHandler has read, at the end of its VALUE.OBJECT element.
 * The handler gets the same Instance object each time, so it copies what it keeps.
 */
public interface InstanceHandler
{
	/**
	 * The argument is handed again for later instances, so no reference to it should be kept.
	 */
	public void handleInstance(Instance instance);
}
