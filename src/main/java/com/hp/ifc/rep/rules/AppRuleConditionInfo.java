package com.hp.ifc.rep.rules;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.wf.AppSession;

/**
 * A single condition of a rule: a view condition (attribute path, operator, values) that may
 * compare with another attribute instead of values, may be timed (it holds a given time before
 * or after the value of a date attribute), and may be negated or blocked.
 */
public class AppRuleConditionInfo extends AppConditionInfo implements IRuleExpression
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Written by save right after the superclass fields. load reads it back but does not act on
	 * it.
	 */
	private static final int CLASSVERSION = 1;

	private AppConditionInfo condition;
	private AppOID[] compareAttribute;
	private long when;
	private AppOID[] timedAttribute;
	private boolean negator;
	private boolean blocked;
	/**
	 * These defaults hold only until load, which overwrites every field.
	 */
	private boolean triggerOnThisAttribute = true;
	private boolean onlyExecuteOnce;
	private boolean useSupportHours;
	private int sortOrder = -1;
	/**
	 * valueSet tells "no value set" apart from "set to null", so setValue(null) still hides the
	 * value of the condition.
	 */
	private Object value;
	private boolean valueSet;

	public AppRuleConditionInfo()
	{
		super();
		setNewID();
	}

	/**
	 * @param condition the condition on the attribute
	 * @param compareAttribute the attribute whose value is compared with, null to compare with
	 *        the values of the condition
	 * @param when milliseconds before (negative) or after the time in the timed attribute at
	 *        which the condition holds; 0 for a condition that is not timed
	 * @param timedAttribute the date attribute of a timed condition
	 */
	public AppRuleConditionInfo(AppConditionInfo condition, AppOID[] compareAttribute, long when, AppOID[] timedAttribute)
	{
		// Goes through the no-arg constructor, so setNewID runs for every instance, copies
		// included.
		this();
		this.condition = condition;
		this.compareAttribute = compareAttribute;
		this.when = when;
		this.timedAttribute = timedAttribute;
	}

	/**
	 * Returns the condition as a rule condition: a rule condition is returned as a copy.
	 */
	public static AppRuleConditionInfo toRuleConditionInfo(AppConditionInfo condition, AppOID[] compareAttribute)
	{
		// The copy takes compareAttribute from the argument, not from the rule condition. It
		// shares the inner condition, the timed attribute and the value with it; the flags and
		// sort order are taken over.
		if (condition instanceof AppRuleConditionInfo)
		{
			AppRuleConditionInfo r = (AppRuleConditionInfo) condition;
			AppRuleConditionInfo copy = new AppRuleConditionInfo(r.condition, compareAttribute, r.when, r.timedAttribute);
			copy.negator = r.negator;
			copy.blocked = r.blocked;
			copy.triggerOnThisAttribute = r.triggerOnThisAttribute;
			copy.onlyExecuteOnce = r.onlyExecuteOnce;
			copy.useSupportHours = r.useSupportHours;
			copy.sortOrder = r.sortOrder;
			copy.value = r.value;
			copy.valueSet = r.valueSet;
			return copy;
		}
		// A plain view condition is wrapped untimed: when is 0, there is no timed attribute, and
		// it is neither negated nor blocked.
		return new AppRuleConditionInfo(condition, compareAttribute, 0, null);
	}

	/** the view condition this rule condition is made of */
	public AppConditionInfo getConditionInfo()
	{
		return condition;
	}

	public AppOID[] getAttribute()
	{
		return condition == null ? null : condition.getAttribute();
	}

	public AppCriteriumOperator getCriteriumOperator()
	{
		return condition == null ? null : condition.getCriteriumOperator();
	}

	public int getOperator()
	{
		// -1 stands for "no condition".
		return condition == null ? -1 : condition.getOperator();
	}

	/** the value compared with (the one set by setValue, else the one of the condition) */
	public Object getValue()
	{
		if (valueSet)
			return value;
		return condition == null ? null : condition.getValue();
	}

	/**
	 * Indexed values and getValues always come from the condition; a value given to setValue is
	 * not seen here.
	 */
	public Object getValue(int index)
	{
		return condition == null ? null : condition.getValue(index);
	}

	public Object[] getValues()
	{
		return condition == null ? null : condition.getValues();
	}

	public Object getValueOnly()
	{
		if (valueSet)
			return value;
		return condition == null ? null : condition.getValueOnly();
	}

	public void setValue(Object value)
	{
		this.value = value;
		valueSet = true;
	}

	public AppCriterium toCriterium(AppEntityInfo entityInfo, AppSession session)
	{
		return condition == null ? null : condition.toCriterium(entityInfo, session);
	}

	public AppOID[] getCompareAttribute()
	{
		return compareAttribute;
	}

	public long getWhen()
	{
		return when;
	}

	public AppOID[] getTimedAttribute()
	{
		return timedAttribute;
	}

	public boolean isNegator()
	{
		return negator;
	}

	public void setNegator(boolean negator)
	{
		this.negator = negator;
	}

	public boolean isBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	/** true when a change of the attribute triggers the rule */
	public boolean getTriggerOnThisAttribute()
	{
		return triggerOnThisAttribute;
	}

	public void setTriggerOnThisAttribute(boolean b)
	{
		triggerOnThisAttribute = b;
	}

	/** true when a timed condition runs the actions only once for an object */
	public boolean getOnlyExecuteOnce()
	{
		return onlyExecuteOnce;
	}

	public void setOnlyExecuteOnce(boolean b)
	{
		onlyExecuteOnce = b;
	}

	/** true when the time of a timed condition is counted in support hours */
	public boolean getUseSupportHours()
	{
		return useSupportHours;
	}

	public void setUseSupportHours(boolean b)
	{
		useSupportHours = b;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public String toString(AppSession session)
	{
		return toString(session, false);
	}

	/**
	 * The text of the condition, with NOT in front when negated, the attribute compared with,
	 * and the time of a timed condition.
	 */
	public String toString(AppSession session, boolean multiline)
	{
		// Without a session the global dictionary supplies the labels and attribute texts.
		AppDictionary dictionary = session == null ? AppDictionary.getInstance() : session.getDictionary();
		StringBuffer sb = new StringBuffer();
		if (negator)
			sb.append(AppRuleConditionCompound.label(dictionary, 3047555177L)).append(' ');
		sb.append(condition == null ? "" : condition.toString(session));
		if (compareAttribute != null && compareAttribute.length > 0 && dictionary != null)
			sb.append(" [").append(dictionary.getAttributeText(compareAttribute, false)).append(']');
		// The time shows only for a nonzero when with a timed attribute. Minutes are truncated:
		// when = -5400000 gives " (due - 90)", and when = 90000 gives " (due + 1)".
		if (when != 0 && timedAttribute != null && dictionary != null)
			sb.append(" (").append(dictionary.getAttributeText(timedAttribute, false)).append(when < 0 ? " - " : " + ")
				.append(Math.abs(when) / 60000L).append(')');
		return sb.toString();
	}

	public String toString()
	{
		return toString(null, false);
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// This skips the class version. The fields follow in exactly the order save writes them,
		// so the two methods must change together.
		s.readInt();
		condition = (AppConditionInfo) AppStreamer.readValue(s);
		compareAttribute = (AppOID[]) AppStreamer.readValue(s);
		when = s.readLong();
		timedAttribute = (AppOID[]) AppStreamer.readValue(s);
		negator = s.readBoolean();
		blocked = s.readBoolean();
		triggerOnThisAttribute = s.readBoolean();
		onlyExecuteOnce = s.readBoolean();
		useSupportHours = s.readBoolean();
		sortOrder = s.readInt();
		valueSet = s.readBoolean();
		value = AppStreamer.readValue(s);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		// Every field below must stay in the order load reads it.
		s.writeInt(CLASSVERSION);
		AppStreamer.writeValue(s, condition);
		AppStreamer.writeValue(s, compareAttribute);
		s.writeLong(when);
		AppStreamer.writeValue(s, timedAttribute);
		s.writeBoolean(negator);
		s.writeBoolean(blocked);
		s.writeBoolean(triggerOnThisAttribute);
		s.writeBoolean(onlyExecuteOnce);
		s.writeBoolean(useSupportHours);
		s.writeInt(sortOrder);
		s.writeBoolean(valueSet);
		AppStreamer.writeValue(s, value);
	}
}
