package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * A service call.
 */
public class WFServiceCall extends WFSupportedEvents
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long SERVICE = 281478535249927L;
	private static final long CALLER_ORGANIZATION = 70378L;
	private static final long SLA = 281478453133419L;
	private static final long SLA_SERVICE = 281478510018672L;
	private static final long SLA_RECEIVER = 281478574440477L;
	private static final long RECEIVER_SLA = 281478574440482L;
	private static final long RECEIVER_ORGANIZATION = 281478574440484L;

	/** an attribute of the subcontract relation */
	private static final long SUBCONTRACT_RELATION_ATTRIBUTE = 281484269453330L;

	/**
	 * Looks for the services the caller's organization receives under an SLA: one service is
	 * taken over; with several, the listeners are asked to choose (event 11 with the where of the
	 * services).
	 */
	public void findService()
	{
		// Without a caller organization nothing is set and no event is sent.
		AppOID organization = getSubOID(CALLER_ORGANIZATION);
		if (organization == null)
		{
			return;
		}
		IAppEntitySet receivers = getSession().getEntityHome(SLA_RECEIVER).find(new AppAttributeSelection(RECEIVER_SLA), new AppWhere(RECEIVER_ORGANIZATION, organization), false, false);
		// Several receiver rows may name the same SLA, so duplicates are dropped; the Vector keeps
		// the order in which they were first seen.
		Vector slas = new Vector();
		AppOID[] ids = receivers.getIdList();
		for (int i = 0; i < ids.length; i++)
		{
			AppOID sla = toOID(receivers.getAttributeValue(ids[i], RECEIVER_SLA));
			if (sla != null && !slas.contains(sla))
			{
				slas.addElement(sla);
			}
		}
		Vector services = new Vector();
		// With no SLA the service list stays empty, and the listeners still get event 11 with an
		// empty list.
		if (!slas.isEmpty())
		{
			AppOID[] slaIDs = new AppOID[slas.size()];
			slas.copyInto(slaIDs);
			IAppEntitySet set = getSession().getEntityHome(SLA).find(new AppAttributeSelection(SLA_SERVICE), new AppWhere(21L, slaIDs), false, false);
			AppOID[] found = set.getIdList();
			for (int i = 0; i < found.length; i++)
			{
				AppOID service = toOID(set.getAttributeValue(found[i], SLA_SERVICE));
				if (service != null && !services.contains(service))
				{
					services.addElement(service);
				}
			}
		}
		// Only exactly one service is set directly; zero or several go to the listeners to choose
		// from.
		if (services.size() == 1)
		{
			setValue(SERVICE, services.elementAt(0));
			return;
		}
		AppOID[] serviceIDs = new AppOID[services.size()];
		services.copyInto(serviceIDs);
		notifyListeners(new AppEntityEvent(11, AppOIDPool.getOID(SERVICE), new AppWhere(21L, serviceIDs)));
	}

	/**
	 * @return true if the call belongs to a subcontract relation: an attribute of the call that
	 *         refers to the subcontract relations holds a value
	 */
	public boolean isSubcontractCall()
	{
		// The relation entity is the entity holding this attribute. Any attribute of the call that
		// refers to that entity counts, whatever its name.
		AppAttributeInfo relationAttribute = AppObjectModel.getAttributeInfo(SUBCONTRACT_RELATION_ATTRIBUTE);
		if (relationAttribute == null || relationAttribute.getEntityInfo() == null)
		{
			return false;
		}
		AppOID relation = relationAttribute.getEntityInfo().getID();
		AppAttributeInfo[] attributes = getEntityInfo().getAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			if (!relation.equals(attributes[i].getEntityToID()))
			{
				continue;
			}
			Object value = getValue(attributes[i].getID());
			// A set counts when it is not empty; a single reference counts when its entity has an
			// id, or when it holds any non-null value.
			if (value instanceof IAppEntitySet)
			{
				if (((IAppEntitySet) value).getEntityCount() > 0)
				{
					return true;
				}
			}
			else if (value instanceof IAppEntity ? ((IAppEntity) value).getID() != null : value != null)
			{
				return true;
			}
		}
		return false;
	}

	private static AppOID toOID(Object value)
	{
		if (value instanceof IAppEntity)
		{
			return ((IAppEntity) value).getID();
		}
		return value instanceof AppOID ? (AppOID) value : null;
	}
}
