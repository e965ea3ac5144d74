package com.hp.itsm.srv;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.ps.ISrvOrganization;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Server side of ISrvOrganization: the organizations above and below organizations in the
 * hierarchy of the organization entity (its parent reference), read with the system session.
 */
public class SrvOrganization implements ISrvOrganization
{
	public static final String REVISION = "$Revision: 1 $";

	/** the organization entity */
	private static final long ORGANIZATION = 555155488L;

	/**
	 * For each organization, the Vector of the IDs of its parents (nearest first) and of all
	 * organizations below it (level by level); the organization itself is not in it. Null
	 * entries of the array are skipped.
	 *
	 * @return organization ID (AppOID) to Vector of AppOID
	 */
	public Hashtable findParentAndChildOrganizations(AppOID[] allOrgOIDs)
	{
		Hashtable result = new Hashtable();
		if (allOrgOIDs == null)
		{
			// A null array gives an empty table, not null.
			return result;
		}
		AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(ORGANIZATION));
		// Without a parent attribute every organization maps to an empty Vector.
		AppOID parentAttribute = (info == null) ? null : info.getParentAttributeID();
		AppEntityHome home = AppWorkflowManager.getSystemSession().getEntityHome(ORGANIZATION);
		for (int i = 0; i < allOrgOIDs.length; i++)
		{
			AppOID org = allOrgOIDs[i];
			// An organization listed twice is computed only once.
			if (org == null || result.containsKey(org))
			{
				continue;
			}
			Vector related = new Vector();
			if (parentAttribute != null)
			{
				addParents(home, parentAttribute, org, related);
				addChildren(home, parentAttribute, org, related);
			}
			// A cycle can bring the organization back among its own parents, so it is removed at
			// the end.
			related.removeElement(org);
			result.put(org, related);
		}
		return result;
	}

	/**
	 * Adds the chain of parents of the organization, nearest first.
	 */
	private static void addParents(AppEntityHome home, AppOID parentAttribute, AppOID org, Vector into)
	{
		// Only the parent attribute is loaded. An organization that can't be opened adds no
		// parents.
		IAppEntity entity = home.open(org, new AppAttributeSelection(parentAttribute), false);
		if (entity == null)
		{
			return;
		}
		Vector parents = entity.getParents();
		for (int i = 0; i < parents.size(); i++)
		{
			Object parent = parents.elementAt(i);
			if (parent != null && !into.contains(parent))
			{
				into.addElement(parent);
			}
		}
	}

	/**
	 * Adds all organizations below the organization, one level at a time; an organization met
	 * twice (a cycle) is not followed again.
	 */
	private static void addChildren(AppEntityHome home, AppOID parentAttribute, AppOID org, Vector into)
	{
		Vector seen = new Vector();
		seen.addElement(org);
		AppOID[] level = new AppOID[] {org};
		while (level.length > 0)
		{
			// A single query covers a whole level. For A with children B and C, and D under B, the
			// levels [A], [B, C] and [D] take three finds before an empty level ends the loop.
			IAppEntitySet children = home.find(new AppAttributeSelection(), new AppWhere(parentAttribute.longValue(), level), false, false);
			// A missing set counts as no children.
			AppOID[] ids = (children == null) ? new AppOID[0] : children.getIdList();
			Vector next = new Vector();
			for (int i = 0; i < ids.length; i++)
			{
				if (!seen.contains(ids[i]))
				{
					seen.addElement(ids[i]);
					next.addElement(ids[i]);
					// In a cycle an organization may already be listed as a parent, so it is not
					// added twice.
					if (!into.contains(ids[i]))
					{
						into.addElement(ids[i]);
					}
				}
			}
			level = new AppOID[next.size()];
			next.copyInto(level);
		}
	}
}
