package com.hp.ifc.rep.rules;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.actions.IAppActionSortSupport;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppSession;

import java.util.Vector;

/**
 * Common part of the database and UI rules: a rule of an entity, fired on some event types,
 * whose condition (a compound of conditions) decides whether its actions run. Actions are the
 * actions of the rule itself and references to console actions, run by their sort order.
 */
public abstract class AppAbstractRuleInfo extends AppAbstractInfo implements IAppComparable, Cloneable
{
	public static final String REVISION = "$Revision: 1 $";

	/** message: a rule needs an event type */
	private static final long MSG_NO_EVENT_TYPE = 281479176192047L;

	private static final int CLASSVERSION = 1;

	private String name;
	private AppOID entityID;
	/**
	 * The expression, the arrays and the event types are never null. The defaults, the setters and
	 * load all replace null with an empty value.
	 */
	private AppRuleConditionCompound expression = new AppRuleConditionCompound();
	private IAppActionInfo[] actions = new IAppActionInfo[0];
	private AppRuleActionRefInfo[] actionRefs = new AppRuleActionRefInfo[0];
	private AppOID category;
	private boolean blocked;
	/**
	 * -1 until set, so such a rule sorts before rules with order 0 or more.
	 */
	private int sortOrder = -1;
	private Vector eventTypes = new Vector();

	public AppAbstractRuleInfo()
	{
		// Every rule gets a new ID, including through the full constructor, which calls this().
		setNewID();
	}

	public AppAbstractRuleInfo(String name, AppOID entityID, AppRuleConditionCompound expression, IAppActionInfo[] actions,
		AppRuleActionRefInfo[] actionRefs, AppOID category, boolean blocked, int sortOrder, Vector eventTypes)
	{
		this();
		this.name = name;
		this.entityID = entityID;
		// Set through the setters so null arguments become empty values.
		setExpression(expression);
		setActions(actions);
		setActionRefs(actionRefs);
		this.category = category;
		this.blocked = blocked;
		this.sortOrder = sortOrder;
		setEventTypes(eventTypes);
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public AppOID getEntityID()
	{
		return entityID;
	}

	public void setEntityID(AppOID entityID)
	{
		this.entityID = entityID;
	}

	public AppEntityInfo getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(entityID);
	}

	public AppRuleConditionCompound getExpression()
	{
		return expression;
	}

	public void setExpression(AppRuleConditionCompound expression)
	{
		this.expression = expression == null ? new AppRuleConditionCompound() : expression;
	}

	public IAppActionInfo[] getActions()
	{
		return actions;
	}

	public void setActions(IAppActionInfo[] actions)
	{
		this.actions = actions == null ? new IAppActionInfo[0] : actions;
	}

	public AppRuleActionRefInfo[] getActionRefs()
	{
		return actionRefs;
	}

	public void setActionRefs(AppRuleActionRefInfo[] actionRefs)
	{
		this.actionRefs = actionRefs == null ? new AppRuleActionRefInfo[0] : actionRefs;
	}

	public AppOID getCategory()
	{
		return category;
	}

	public void setCategory(AppOID category)
	{
		this.category = category;
	}

	public boolean getBlocked()
	{
		return blocked;
	}

	/**
	 * The flag is kept as blocked, so enabling clears it.
	 */
	public void setEnabled(boolean enabled)
	{
		blocked = !enabled;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	/** the event types (Integer) the rule is fired on */
	public Vector getEventTypes()
	{
		return eventTypes;
	}

	public void setEventTypes(Vector eventTypes)
	{
		this.eventTypes = eventTypes == null ? new Vector() : eventTypes;
	}

	public boolean hasEventType(int type)
	{
		// Integer equals compares values, so a new Integer finds the stored element.
		return eventTypes.contains(new Integer(type));
	}

	public void addEventType(int type)
	{
		// Each event type is kept once.
		if (!hasEventType(type))
			eventTypes.addElement(new Integer(type));
	}

	public void removeEventType(int type)
	{
		eventTypes.removeElement(new Integer(type));
	}

	/**
	 * The attribute paths the rule reads: those of its conditions (the attribute, the attribute
	 * compared with, the timed attribute).
	 */
	public AppAttributeSelection getAttributeSelection()
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		// getConditions includes blocked conditions, so their paths are selected too.
		AppRuleConditionInfo[] c = expression.getConditions();
		for (int i = 0; i < c.length; i++)
		{
			// Empty paths are skipped, and putValueIfNotExists adds a repeated path only once.
			if (c[i].getAttribute() != null && c[i].getAttribute().length > 0)
				sel.putValueIfNotExists(c[i].getAttribute());
			if (c[i].getCompareAttribute() != null && c[i].getCompareAttribute().length > 0)
				sel.putValueIfNotExists(c[i].getCompareAttribute());
			if (c[i].getTimedAttribute() != null && c[i].getTimedAttribute().length > 0)
				sel.putValueIfNotExists(c[i].getTimedAttribute());
		}
		return sel;
	}

	/**
	 * The attribute paths of the conditions a change of which triggers the rule.
	 */
	public AppOID[][] getTriggerAttributes()
	{
		Vector v = new Vector();
		AppRuleConditionInfo[] c = expression.getConditions();
		for (int i = 0; i < c.length; i++)
			if (!c[i].isBlocked() && c[i].getTriggerOnThisAttribute() && c[i].getAttribute() != null)
				v.addElement(c[i].getAttribute());
		AppOID[][] result = new AppOID[v.size()][];
		v.copyInto(result);
		return result;
	}

	/**
	 * Returns true when the changed values hold an attribute the conditions of the rule are on
	 * (or the rule has no conditions).
	 */
	public boolean triggerAttributesInChangedValues(AppAttributeValues changed)
	{
		AppRuleConditionInfo[] c = expression.getConditions();
		boolean any = false;
		for (int i = 0; i < c.length; i++)
		{
			if (c[i].isBlocked())
				continue;
			any = true;
			// A null set of changes counts as a change of everything. It is reached only with an
			// unblocked condition, since without one the method returns true before changed is
			// used.
			if (changed == null)
				return true;
			AppOID[][] paths = new AppOID[][] { c[i].getAttribute(), c[i].getCompareAttribute(), c[i].getTimedAttribute() };
			for (int p = 0; p < paths.length; p++)
				if (paths[p] != null && paths[p].length > 0 && changed.containsKey(paths[p][0]))
					return true;
		}
		if (!any)
			return true;
		// Any nested value set among the changes counts as a trigger, whatever its keys.
		for (IAppIterator it = changed.begin(); !it.atEnd(); it.advance())
			if (it.value() instanceof AppAttributeValues)
				return true;
		return false;
	}

	/**
	 * Returns true when every condition of the rule is one that only names the attribute whose
	 * change triggers the rule (or the rule has no conditions).
	 */
	public boolean checkConditionIsAnything()
	{
		AppRuleConditionInfo[] c = expression.getConditions();
		for (int i = 0; i < c.length; i++)
			if (!c[i].isBlocked() && !c[i].getTriggerOnThisAttribute())
				return false;
		return true;
	}

	/**
	 * Checks the rule is complete; throws the message telling what is missing.
	 */
	public void validate()
	{
		// Only the event types are checked here.
		if (eventTypes.size() == 0)
			throw AppMsg.create(MSG_NO_EVENT_TYPE);
	}

	/**
	 * The actions and action references of the rule by their sort order.
	 */
	public Object[] getSortedActions()
	{
		return sortActions(this);
	}

	/**
	 * The actions and action references of the rule by their sort order.
	 */
	public static Object[] sortActions(AppAbstractRuleInfo rule)
	{
		Vector v = new Vector();
		// Null actions and references are dropped. The actions go into the list before the
		// references.
		for (int i = 0; i < rule.actions.length; i++)
			if (rule.actions[i] != null)
				v.addElement(rule.actions[i]);
		for (int i = 0; i < rule.actionRefs.length; i++)
			if (rule.actionRefs[i] != null)
				v.addElement(rule.actionRefs[i]);
		Object[] a = new Object[v.size()];
		v.copyInto(a);
		AppArrays.sort(a, new IAppComparator()
		{
			public int compare(Object x, Object y)
			{
				int a = sortOrderOf(x);
				int b = sortOrderOf(y);
				// Compared with < and == instead of subtraction, so sort orders far apart, such as
				// Integer.MIN_VALUE and 1, cannot overflow.
				return a < b ? -1 : (a == b ? 0 : 1);
			}
		});
		return a;
	}

	private static int sortOrderOf(Object o)
	{
		if (o instanceof IAppActionSortSupport)
			return ((IAppActionSortSupport) o).getSortOrder();
		if (o instanceof AppRuleActionRefInfo)
			return ((AppRuleActionRefInfo) o).getSortOrder();
		// An element of neither kind sorts as 0.
		return 0;
	}

	/** the text of the condition of the rule */
	public String getConditionsString(AppSession session)
	{
		return expression.toString(session, false);
	}

	/** the names of the actions of the rule, by their sort order */
	public String getActionsString(AppSession session)
	{
		Object[] a = getSortedActions();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < a.length; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(a[i].toString());
		}
		return sb.toString();
	}

	/**
	 * The description of the rule: its name, entity, condition and actions.
	 */
	public String toString(AppSession session)
	{
		AppDictionary dictionary = session == null ? AppDictionary.getInstance() : session.getDictionary();
		StringBuffer sb = new StringBuffer();
		sb.append(name == null ? "" : name);
		AppEntityInfo info = getEntityInfo();
		if (info != null)
			sb.append(" (").append(info.getText()).append(')');
		String cond = getConditionsString(session);
		// A null or empty condition text adds no line.
		if (cond != null && cond.length() > 0)
			sb.append("\r\n").append(cond);
		String acts = getActionsString(session);
		if (acts.length() > 0)
			sb.append("\r\n").append(acts);
		return sb.toString();
	}

	public String toString()
	{
		return name == null ? "" : name;
	}

	/**
	 * The fields whose values differ from those of the other rule: this rule's value is the
	 * from value, the other's the to value (AppAbstractInfo.Delta elements).
	 */
	public Vector getDeltas(AppAbstractRuleInfo other, AppSession session)
	{
		Vector v = new Vector();
		AppDictionary dictionary = session == null ? AppDictionary.getInstance() : session.getDictionary();
		// Each field is named by the dictionary text of its label, or by the label number when
		// there is no text.
		addDelta(v, label(dictionary, 20L), name, other.name);
		// Event types compare as Vector text, so the same types in another order count as a
		// change: "[1, 2]" against "[2, 1]".
		addDelta(v, label(dictionary, 4025024522L), eventTypes.toString(), other.eventTypes.toString());
		addDelta(v, label(dictionary, 281478350897233L), getConditionsString(session), other.getConditionsString(session));
		addDelta(v, label(dictionary, 2671706115L), getActionsString(session), other.getActionsString(session));
		// getCategory gives the NONE category for a null or unknown ID. So a rule without a
		// category and one with an unknown category both show "" and give no delta.
		AppRuleCategoryInfo c1 = AppRuleCategories.getCategory(category);
		AppRuleCategoryInfo c2 = AppRuleCategories.getCategory(other.category);
		AppEntityInfo categories = AppObjectModel.getEntityInfo(AppRuleCategoryInfo.ENTITY);
		// The field is named by the text of the category entity, or by its number when the entity
		// is not in the object model.
		addDelta(v, categories == null ? String.valueOf(AppRuleCategoryInfo.ENTITY) : categories.getText(),
			c1 == null ? null : c1.getText(), c2 == null ? null : c2.getText());
		addDelta(v, label(dictionary, 281479617249281L), String.valueOf(blocked), String.valueOf(other.blocked));
		return v;
	}

	private static String label(AppDictionary dictionary, long label)
	{
		String s = dictionary == null ? null : dictionary.getLabelText(label);
		return s == null ? String.valueOf(label) : s;
	}

	private static void addDelta(Vector v, String field, String from, String to)
	{
		// Two nulls, or equal texts, give no delta.
		if (from == null ? to == null : from.equals(to))
			return;
		v.addElement(new AppAbstractInfo.Delta(field, from, to));
	}

	/**
	 * Rules compare by their sort order.
	 */
	public int compareTo(Object other)
	{
		// Anything that is not a rule compares equal.
		if (!(other instanceof AppAbstractRuleInfo))
			return 0;
		int o = ((AppAbstractRuleInfo) other).sortOrder;
		return sortOrder < o ? -1 : (sortOrder > o ? 1 : 0);
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Reads past the class version; the fields follow in the order save writes them.
		s.readInt();
		name = AppStreamer.readString(s);
		entityID = AppStreamer.readOID(s);
		setExpression((AppRuleConditionCompound) AppStreamer.readValue(s));
		// Copied element by element: the array read may be a plain Object[], and casting that as a
		// whole to IAppActionInfo[] would throw.
		Object[] a = (Object[]) AppStreamer.readValue(s);
		actions = new IAppActionInfo[a == null ? 0 : a.length];
		for (int i = 0; i < actions.length; i++)
			actions[i] = (IAppActionInfo) a[i];
		Object[] r = (Object[]) AppStreamer.readValue(s);
		actionRefs = new AppRuleActionRefInfo[r == null ? 0 : r.length];
		for (int i = 0; i < actionRefs.length; i++)
			actionRefs[i] = (AppRuleActionRefInfo) r[i];
		category = AppStreamer.readOID(s);
		blocked = s.readBoolean();
		sortOrder = s.readInt();
		// A null Vector becomes an empty one through setEventTypes.
		setEventTypes((Vector) AppStreamer.readValue(s));
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		// The field order here must match load.
		s.writeInt(CLASSVERSION);
		AppStreamer.writeString(s, name);
		AppStreamer.writeOID(s, entityID);
		AppStreamer.writeValue(s, expression);
		AppStreamer.writeValue(s, actions);
		AppStreamer.writeValue(s, actionRefs);
		AppStreamer.writeOID(s, category);
		s.writeBoolean(blocked);
		s.writeInt(sortOrder);
		AppStreamer.writeValue(s, eventTypes);
	}

	/**
	 * A deep copy: the condition, the actions and the event types are copied too.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies the fields shallowly. The compound, arrays and Vector are replaced
		// below, so changes to the copy do not reach this rule.
		AppAbstractRuleInfo c = (AppAbstractRuleInfo) super.clone();
		// expression is never null here: the field default, setExpression and load all give a
		// compound.
		c.expression = (AppRuleConditionCompound) expression.clone();
		c.actions = new IAppActionInfo[actions.length];
		for (int i = 0; i < actions.length; i++)
		{
			// Actions that are not AppAbstractInfo are shared between the copy and this rule.
			if (actions[i] instanceof AppAbstractInfo)
				c.actions[i] = (IAppActionInfo) ((AppAbstractInfo) actions[i]).clone();
			else
				c.actions[i] = actions[i];
		}
		c.actionRefs = new AppRuleActionRefInfo[actionRefs.length];
		for (int i = 0; i < actionRefs.length; i++)
			c.actionRefs[i] = actionRefs[i] == null ? null : (AppRuleActionRefInfo) actionRefs[i].clone();
		// The Vector is copied, but its Integer elements are shared, and they cannot change.
		c.eventTypes = (Vector) eventTypes.clone();
		return c;
	}
}
