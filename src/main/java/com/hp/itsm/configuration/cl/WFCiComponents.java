package com.hp.itsm.configuration.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * Component relation between configuration items (entity 801767433): a parent configuration
 * item (801767440) and a child (801767438). Offers the configuration items that may become
 * children or parents of one item and checks that a new relation closes no cycle.
 */
public class WFCiComponents extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long RELATION = 801767433L;
	private static final long RELATION_PARENT = 801767440L;
	private static final long RELATION_CHILD = 801767438L;

	/** the set of the children of a configuration item */
	private static final long CHILDREN = 801767444L;

	/**
	 * Restricts the where to the configuration items that may become children of the item: not
	 * the item itself, and, when the item's components are unique, no item that has a parent
	 * already.
	 */
	public static void getWhereCiChild(AppWhere where, AppOID parentInstance, Boolean parentUnique)
	{
		// The item itself is excluded first, whether or not the components are unique.
		excludeItem(where, parentInstance);
		if (Boolean.TRUE.equals(parentUnique))
		{
			// The negated criterion keeps only the items that are the child of no relation at all;
			// a null or false parentUnique adds no restriction.
			AppQuery query = new AppQuery();
			query.setSelectQuery(AppOIDPool.getOID(RELATION), new AppAttributeSelection(RELATION_CHILD), new AppWhere());
			AppCriterium crit = new AppCriterium();
			crit.putValue(21L, query);
			crit.setNegator(true);
			where.putValue(1, crit);
		}
	}

	/**
	 * Restricts the where to the configuration items that may become parents of the item: not
	 * the item itself.
	 */
	public static void getWhereCiParent(AppWhere where, AppOID childInstance, Boolean childUnique)
	{
		excludeItem(where, childInstance);
	}

	/**
	 * @param id the set the items are added to: the children (801767444) or the parents of the
	 *        item
	 * @return false if one of the chosen items is the item itself or would close a cycle
	 */
	public static boolean checkParent(AppWhere where, AppOID instance, IAppEntity entity, AppOID[] selected, long id)
	{
		// A new item without an instance can be in no relation yet, so every choice is accepted.
		if (instance == null)
		{
			return true;
		}
		AppSession session = entity.getSession();
		for (int i = 0; i < selected.length; i++)
		{
			// Choosing the item itself is refused before any search.
			if (instance.equals(selected[i]))
			{
				return false;
			}
			// a new child must not be an ancestor of the item, a new parent not a descendant
			boolean cycle = id == CHILDREN
				? reaches(session, instance, selected[i], RELATION_CHILD, RELATION_PARENT)
				: reaches(session, instance, selected[i], RELATION_PARENT, RELATION_CHILD);
			if (cycle)
			{
				return false;
			}
		}
		return true;
	}

	private static void excludeItem(AppWhere where, AppOID item)
	{
		if (item != null)
		{
			AppCriterium crit = new AppCriterium(21L, item);
			crit.setNegator(true);
			where.putValue(1, crit);
		}
	}

	/**
	 * @return true if target is reached from start following the relations from the from-end to
	 *         the to-end
	 */
	private static boolean reaches(AppSession session, AppOID start, AppOID target, long from, long to)
	{
		// The search goes breadth first with one query per level for all new items; seen stops it
		// from looping on cycles that already exist. With A parent of B and B parent of C, adding
		// A as a child of C walks up from C to B and then to A, so it is refused.
		Vector seen = new Vector();
		Vector next = new Vector();
		next.addElement(start);
		while (!next.isEmpty())
		{
			AppOID[] ids = new AppOID[next.size()];
			next.copyInto(ids);
			next.removeAllElements();
			IAppEntitySet set = session.getEntityHome(RELATION).find(new AppAttributeSelection(to), new AppWhere(from, ids), false, false);
			AppOID[] rel = set.getIdList();
			for (int i = 0; i < rel.length; i++)
			{
				Object value = set.getAttributeValue(rel[i], to);
				// The other end may come as an entity or as an OID; an empty end is skipped.
				AppOID other = value instanceof IAppEntity ? ((IAppEntity) value).getID() : (AppOID) value;
				if (other == null || seen.contains(other))
				{
					continue;
				}
				if (other.equals(target))
				{
					return true;
				}
				seen.addElement(other);
				next.addElement(other);
			}
		}
		return false;
	}
}
