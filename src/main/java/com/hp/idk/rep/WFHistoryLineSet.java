package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppAbstractEntitySet;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificSetAuditor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The history lines of an object; writes the lines for the audited changes of the object's
 * sets. It listens to the audited sets of its object (addEntitySetListeners): an object added to
 * or removed from such a set gives a line naming the set attribute and the object, marked + or
 * -. The sets that need more than that have their own auditor (addSpecificSetAuditor), which is
 * called instead. Auditing can be switched off for one object while lines are written for it.
 */
public class WFHistoryLineSet extends AppEntitySet implements IAppEntitySetListener
{
	public static final String REVISION = "$Revision: 1 $";

	/** system type of the set attributes */
	private static final long SET_ATTRIBUTE = 372965378L;

	/** the specific auditors (SpecificSetAuditor) */
	private final Vector auditors = new Vector();

	/** the objects whose auditing is switched off (AppOID) */
	private final Vector disabled = new Vector();

	/** the audited sets and their set attributes (IAppEntitySet to AppAttributeInfo) */
	private final Hashtable watched = new Hashtable();

	/**
	 * Lets the auditor write the lines for its set instead of this set.
	 */
	public void addSpecificSetAuditor(SpecificSetAuditor auditor)
	{
		// Null and an auditor already listed are ignored, so each auditor is listed only once.
		if (auditor == null || auditors.contains(auditor))
		{
			return;
		}
		auditors.addElement(auditor);
		// Only an AbsSpecificSetAuditor is given this set; other auditors get no link back to it.
		if (auditor instanceof AbsSpecificSetAuditor)
		{
			((AbsSpecificSetAuditor) auditor).setHistoryLineSet(this);
		}
	}

	/**
	 * Switches the auditing of the object off (while lines are written for it) or on again.
	 */
	public void setAuditDisabled(boolean disable, AppOID id)
	{
		if (id == null)
		{
			return;
		}
		if (disable)
		{
			// Each ID is listed at most once, so a single call with disable false is enough to
			// switch auditing back on.
			if (!disabled.contains(id))
			{
				disabled.addElement(id);
			}
		}
		else
		{
			disabled.removeElement(id);
		}
	}

	/**
	 * Listens to the loaded sets of the object whose set attributes are audited (the history
	 * lines aside).
	 */
	public void addEntitySetListeners(IAppEntity owner, AppAttributeInfo[] attributes)
	{
		AppOID historyAttribute = owner.getEntityInfo().getHistoryLineAttributeID();
		for (int i = 0; i < attributes.length; i++)
		{
			// Skipped are attributes that are not sets, the history line attribute itself, and
			// attributes the policy does not audit. The policy key chains from 0 like audit() does
			// for a path of one attribute.
			if (attributes[i].getSystemType() != SET_ATTRIBUTE || attributes[i].getID().equals(historyAttribute)
				|| !AuditPolicies.audit(owner.getEntityInfo().getID(), AppUtilities.hash(0, attributes[i].getID().hashCode())))
			{
				continue;
			}
			IAppEntitySet set = owner instanceof AppEntity
				? ((AppEntity) owner).getValueAsSet(attributes[i].getID().longValue(), false)
				: owner.getValueAsSet(attributes[i].getID().longValue());
			// Each set is registered once, so calling this again for the same object adds no
			// second listener and writes no duplicate lines.
			if (set != null && !watched.containsKey(set))
			{
				set.addEntitySetListener(this);
				watched.put(set, attributes[i]);
			}
		}
	}

	/**
	 * Writes the line for an object added to (1) or removed from (2) an audited set, or hands the
	 * event to the auditor of the set.
	 */
	public void entitySetEvent(IAppEntitySet set, int eventType, Object hint)
	{
		IAppEntity owner = set.getParent();
		// This check comes first, so an object whose auditing is switched off gets no lines, not
		// even through a specific auditor.
		if (owner != null && disabled.contains(owner.getID()))
		{
			return;
		}
		// The first auditor whose set attribute matches takes the event. Its parent must match
		// too, unless the set has no parent. The generic line is then not written.
		for (int i = 0; i < auditors.size(); i++)
		{
			SpecificSetAuditor auditor = (SpecificSetAuditor) auditors.elementAt(i);
			if (AppUtilities.equals(auditor.getSetAttributeID(), set.getParentAttribute())
				&& (owner == null || AppUtilities.equals(auditor.getParentID(), owner.getID())))
			{
				auditor.audit(set, eventType, hint);
				return;
			}
		}
		AppAttributeInfo attribute = (AppAttributeInfo) watched.get(set);
		// Only add (1) and remove (2) events on a watched set that carry an AppOID write a line.
		if (attribute == null || !(hint instanceof AppOID) || (eventType != 1 && eventType != 2))
		{
			return;
		}
		// A removed object is no longer in the set and is looked up among its deleted records. If
		// neither lookup finds the object, no line is written.
		IAppEntity item = eventType == 1 ? set.open((AppOID) hint) : getDeleted(set, (AppOID) hint);
		if (item == null)
		{
			return;
		}
		// For example, attribute text "Members" and description "42 Printer" give "+ Members: 42
		// Printer".
		String title = (eventType == 1 ? "+ " : "- ") + attribute.getText() + ": " + getEntityDescription(item, null);
		WFHistoryLine line = (WFHistoryLine) addNew(null, false);
		line.beginEdit();
		line.setValues(title, "", attribute.getID(), null, item, title);
		line.transferChanges();
	}

	/**
	 * Writes the line for a relation of the object with another object that refers to it.
	 *
	 * @param event the change (1 added, 2 removed) of the referring attribute
	 * @param other the referring object
	 * @param attribute the referring attribute
	 * @param withEntity true to name the entity of the referring object as well
	 */
	public void auditRelationWithExternalEntity(AppEntityEvent event, IAppEntity other, AppAttributeInfo attribute, boolean withEntity)
	{
		IAppEntity owner = getParent();
		// Here auditing is checked against this set's own parent, not the parent of the set that
		// changed.
		if (other == null || (owner != null && disabled.contains(owner.getID())))
		{
			return;
		}
		String description = getEntityDescription(other, null);
		if (withEntity && other.getEntityInfo() != null)
		{
			description = other.getEntityInfo().getText() + " " + description;
		}
		// Any reason other than 2, including a null event, is written as added (+).
		String title = (event != null && event.reason == 2 ? "- " : "+ ") + attribute.getText() + ": " + description;
		WFHistoryLine line = (WFHistoryLine) addNew(null, false);
		line.beginEdit();
		line.setValues(title, "", attribute.getID(), null, other, title);
		line.saveEdit();
	}

	/**
	 * @return the value of the attribute of the object, or (attribute null) its functional ID and
	 *         the value shown for it
	 */
	public String getEntityDescription(IAppEntity entity, AppOID attribute)
	{
		// A null entity gives an empty string rather than null.
		if (entity == null)
		{
			return "";
		}
		if (attribute != null)
		{
			String value = entity.getValueAsString(attribute);
			return value != null ? value : "";
		}
		StringBuffer s = new StringBuffer();
		String functionalID = entity.getFunctionalId();
		if (functionalID != null && functionalID.length() > 0)
		{
			s.append(functionalID);
		}
		AppOID shown = entity.getEntityInfo() != null ? entity.getEntityInfo().getDefaultShowAttributeID() : null;
		String value = shown != null ? entity.getValueAsString(shown) : null;
		// A shown value equal to the functional ID is not repeated. For example, "CI-7" and
		// "Printer" give "CI-7 Printer". With neither, the object ID is used.
		if (value != null && value.length() > 0 && !value.equals(functionalID))
		{
			if (s.length() > 0)
			{
				s.append(' ');
			}
			s.append(value);
		}
		return s.length() > 0 ? s.toString() : String.valueOf(entity.getID());
	}

	/**
	 * @return true if the change of the attribute (the path of the event) of the object is
	 *         audited
	 */
	public static boolean audit(IAppEntity entity, AppEntityEvent event)
	{
		// A missing entity, event or attribute path is never audited.
		if (entity == null || event == null || event.attribute == null)
		{
			return false;
		}
		int hash = 0;
		for (int i = 0; i < event.attribute.length; i++)
		{
			hash = AppUtilities.hash(hash, event.attribute[i].hashCode());
		}
		return AuditPolicies.audit(entity.getEntityInfo().getID(), hash);
	}

	/**
	 * @return true if the attribute belongs to an entity that relates two entities and carries
	 *         information of its own besides
	 */
	public static boolean isObjectifiedRelationWithInformation(AppAttributeInfo attribute)
	{
		if (attribute == null || attribute.getEntityInfo() == null)
		{
			return false;
		}
		// Null means the entity does not relate two entities.
		AppAttributeInfo[] relating = attribute.getEntityInfo().isRelatingEntity();
		if (relating == null)
		{
			return false;
		}
		AppAttributeInfo[] all = attribute.getEntityInfo().getAttributes();
		AppOID key = attribute.getEntityInfo().getPrimaryKeyID();
		AppOID lockseq = attribute.getEntityInfo().getLockseqID();
		for (int i = 0; i < all.length; i++)
		{
			boolean isRelating = false;
			for (int j = 0; j < relating.length; j++)
			{
				// This compares by identity, so the relating attributes must be the same instances
				// that getAttributes returns.
				if (relating[j] == all[i])
				{
					isRelating = true;
				}
			}
			// The first attribute that is neither relating, the primary key nor the lock sequence
			// counts as information of its own.
			if (!isRelating && !all[i].getID().equals(key) && !all[i].getID().equals(lockseq))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the object removed from the set, or null
	 */
	private static IAppEntity getDeleted(IAppEntitySet set, AppOID id)
	{
		// Deleted records can be read only from an AppAbstractEntitySet. Any other set gives null,
		// and so no removal line.
		if (!(set instanceof AppAbstractEntitySet))
		{
			return null;
		}
		Enumeration en = ((AppAbstractEntitySet) set).getDeletedRecordsEntities();
		while (en.hasMoreElements())
		{
			IAppEntity item = (IAppEntity) en.nextElement();
			if (id.equals(item.getID()))
			{
				return item;
			}
		}
		return null;
	}
}
