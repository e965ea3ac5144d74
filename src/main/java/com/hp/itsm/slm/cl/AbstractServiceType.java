package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * What the service types share: the service structure attributes of a service and how they are
 * opened or closed.
 */
abstract class AbstractServiceType implements IServiceType
{
	public static final String REVISION = "$Revision: 1 $";

	/** the parent service */
	static final long PARENT = 281484135235599L;

	/** the child services */
	static final long CHILDREN = 281484135235609L;

	/** the services used and using */
	static final long USED = 281484158894399L;
	static final long USED_BY = 281484158894405L;

	/** the services underpinned by the service */
	static final long UNDERPINNED = 281484158894392L;

	/** the services underpinning the service */
	static final long UNDERPINNED_BY = 281484158894381L;

	/**
	 * The service type ids returned by the subclasses.
	 */
	static final long FUNCTIONAL = 281484180390190L;
	static final long MANAGEMENT = 281484180390192L;
	static final long UNDERPINNING = 281484180390194L;

	/**
	 * Configuration items may be related to services of every type.
	 */
	public void setCIRelations(WFService service)
	{
	}

	public boolean hasRelatedServiceStructures(WFService service)
	{
		// The parent is a single reference; the other structures are sets. Any one that is filled
		// is enough.
		if (service.getSubOID(PARENT) != null)
		{
			return true;
		}
		long[] sets = {CHILDREN, USED, USED_BY, UNDERPINNED, UNDERPINNED_BY};
		for (int i = 0; i < sets.length; i++)
		{
			IAppEntitySet set = service.getValueAsSet(sets[i]);
			// A missing set counts as empty.
			if (set != null && set.getEntityCount() > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens or closes the service's relations to services used, using, underpinned and
	 * underpinning, and to its child services.
	 */
	static void openRelations(WFService service, boolean used, boolean usedBy, boolean underpinned,
		boolean underpinnedBy, boolean children)
	{
		open(service, USED, used);
		open(service, USED_BY, usedBy);
		open(service, UNDERPINNED, underpinned);
		open(service, UNDERPINNED_BY, underpinnedBy);
		open(service, CHILDREN, children);
	}

	/**
	 * Opens the relation attribute of the service, or closes it.
	 */
	static void open(WFService service, long attribute, boolean open)
	{
		AppOID id = AppOIDPool.getOID(attribute);
		// Enabled and read-only are always set as opposites: an open relation can be edited, and a
		// closed one is disabled and read-only.
		service.setEnabled(id, open);
		service.setReadOnly(id, !open);
	}
}
