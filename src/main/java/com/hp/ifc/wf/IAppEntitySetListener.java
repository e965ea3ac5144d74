package com.hp.ifc.wf;

/**
 * Receives the notifications of an entity set: an entity added (1), removed (2), changed (4),
 * the set refreshed (64) or an entity taken out of the set without deleting it (128); the
 * hint is the ID of the entity concerned or other event data.
 */
public interface IAppEntitySetListener
{
	/**
	 * eventType is one of the codes above, and the meaning of hint depends on it.
	 */
	public void entitySetEvent(IAppEntitySet set, int eventType, Object hint);
}
