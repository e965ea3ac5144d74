package com.hp.ifc.net.mq;

import com.hp.ifc.types.AppOID;

/**
 * A message about an entity instance (a request assigned to the receiver, say): the entity
 * type, the instance, the kind of action and the IDs that go with it.
 */
public class AppEntityMessage extends AppRemoteMessage
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppOID[] ids;
	private final int action;
	private final long entityID;
	private final long instanceID;

	public AppEntityMessage(long messageID, String information, AppOID[] ids, int action, AppOID entityID, AppOID instanceID)
	{
		super(messageID, information);
		// The array is kept as passed, so a later change by the caller shows in the message.
		this.ids = ids;
		this.action = action;
		// Only the numeric values are kept; a null entityID or instanceID throws
		// NullPointerException here.
		this.entityID = entityID.longValue();
		this.instanceID = instanceID.longValue();
	}

	/** The IDs that go with the message, or null. */
	public AppOID[] getIDs()
	{
		return ids;
	}

	public int getAction()
	{
		return action;
	}

	/** The ID of the entity type. */
	public long getEntityID()
	{
		return entityID;
	}

	/** The ID of the instance. */
	public long getInstanceID()
	{
		return instanceID;
	}
}
