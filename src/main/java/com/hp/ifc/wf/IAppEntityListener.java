package com.hp.ifc.wf;

/**
 * Receives the notifications an entity sends about its values and properties (an
 * {@link AppEntityEvent} with its reason code).
 */
public interface IAppEntityListener
{
	/**
	 * The entity that sent the event comes first, then the event.
	 */
	public void entityEvent(IAppEntity entity, AppEntityEvent event);
}
