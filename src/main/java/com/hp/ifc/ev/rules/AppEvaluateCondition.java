package com.hp.ifc.ev.rules;

import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.IAppEntity;

/**
 * Evaluates the condition of a rule on the values an entity has: the compound of conditions
 * joined by AND or OR, blocked parts left out, negated parts reversed. A condition compares the
 * value of its attribute with its values, or with the value of its compare attribute.
 */
public final class AppEvaluateCondition
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule Evaluation";

	private AppEvaluateCondition()
	{
	}

	/**
	 * @param evaluateTimed false when the timed conditions (those with a time offset) are
	 *        scheduled instead of evaluated now; they then count as met
	 * @param log whether to log the evaluation
	 * @return whether the condition holds for the entity; an empty condition holds
	 */
	public static boolean evaluate(AppRuleConditionCompound expression, IAppEntity entity, String ruleName,
		boolean evaluateTimed, boolean log)
	{
		if (expression == null)
			return true;
		// Parts are evaluated in order and stop early. AND starts true and stops at the first
		// false part; OR starts false and stops at the first true part. An empty compound is true
		// for AND and false for OR, before negation.
		boolean result = evaluateCompound(expression, entity, evaluateTimed);
		if (log)
			AppLog.log(CONTEXT, "Rule:" + ruleName + ", condition " + expression + " is " + result);
		return result;
	}

	private static boolean evaluateCompound(AppRuleConditionCompound compound, IAppEntity entity, boolean evaluateTimed)
	{
		IRuleExpression[] parts = compound.getExpressionsExlusiveBlocked();
		boolean or = compound.getOperator() == AppRuleConditionCompound.OR;
		boolean result = !or;
		for (int i = 0; parts != null && i < parts.length; i++)
		{
			boolean r;
			if (parts[i] instanceof AppRuleConditionCompound)
				r = evaluateCompound((AppRuleConditionCompound) parts[i], entity, evaluateTimed);
			else if (parts[i] instanceof AppRuleConditionInfo)
				r = evaluateCondition((AppRuleConditionInfo) parts[i], entity, evaluateTimed);
			else
				continue;
			if (or ? r : !r)
			{
				result = r;
				break;
			}
		}
		// Negation applies to the compound's result, after the early stop.
		return compound.isNegator() ? !result : result;
	}

	private static boolean evaluateCondition(AppRuleConditionInfo condition, IAppEntity entity, boolean evaluateTimed)
	{
		// A timed condition counts as met even when it is negated, because it returns before the
		// negation below.
		if (!evaluateTimed && condition.getWhen() != 0)
			return true;
		Object value = getValue(entity, condition.getAttribute());
		Object[] values;
		// A compare attribute wins over the condition's values. The value of the other attribute
		// is then compared like a single fixed value.
		if (condition.getCompareAttribute() != null && condition.getCompareAttribute().length > 0)
			values = new Object[] {getValue(entity, condition.getCompareAttribute())};
		else if (condition.getValues() != null)
			values = condition.getValues();
		else
			// a condition of one value, or of a range (as the condition dialog makes them)
			values = new Object[] {condition.getValue(0), condition.getValue(1)};
		boolean r = compare(value, condition.getOperator(), values, entity);
		return condition.isNegator() ? !r : r;
	}

	private static Object getValue(IAppEntity entity, AppOID[] path)
	{
		if (entity == null || path == null || path.length == 0)
			return null;
		return normalize(entity.getValue(path));
	}

	/**
	 * Entity references become their identifier so they compare with AppOID values. An empty text
	 * becomes null, so ISNULL holds for "" and EQUALS "" matches null.
	 */
	private static Object normalize(Object v)
	{
		if (v instanceof IAppEntity)
			return ((IAppEntity) v).getID();
		if (v instanceof String && ((String) v).length() == 0)
			return null;
		return v;
	}

	/**
	 * Compares a value by an operator of AppCriteriumOperatorEnum with the values.
	 */
	static boolean compare(Object value, int operator, Object[] values, IAppEntity entity)
	{
		Object v1 = (values != null && values.length > 0) ? normalize(values[0]) : null;
		Object v2 = (values != null && values.length > 1) ? normalize(values[1]) : null;
		switch (operator)
		{
			case AppCriteriumOperatorEnum.EQUALS:
				return equal(value, v1);
			case AppCriteriumOperatorEnum.NOTEQUALS:
				return !equal(value, v1);
			case AppCriteriumOperatorEnum.NOTEQUALSORNULL:
				return value == null || !equal(value, v1);
			case AppCriteriumOperatorEnum.GREATERTHAN:
				// For the ordering operators, a null on either side is false.
				return value != null && v1 != null && order(value, v1) > 0;
			case AppCriteriumOperatorEnum.LESSTHAN:
				return value != null && v1 != null && order(value, v1) < 0;
			case AppCriteriumOperatorEnum.GREATEROREQUALTHAN:
				return value != null && v1 != null && order(value, v1) >= 0;
			case AppCriteriumOperatorEnum.LESSOREQUALTHAN:
				return value != null && v1 != null && order(value, v1) <= 0;
			// A null bound leaves that side open, so BETWEEN null and 10 holds for 5. A null value
			// is never between its bounds.
			case AppCriteriumOperatorEnum.BETWEEN:
				return between(value, v1, v2);
			case AppCriteriumOperatorEnum.NOTBETWEEN:
				return value != null && !between(value, v1, v2);
			case AppCriteriumOperatorEnum.CONTAINS:
				// Text operators ignore case: "Abc" contains "B".
				return value != null && v1 != null && text(value).indexOf(text(v1)) >= 0;
			case AppCriteriumOperatorEnum.NOTCONTAINS:
				// A null value or a null search text counts as not containing.
				return value == null || v1 == null || text(value).indexOf(text(v1)) < 0;
			case AppCriteriumOperatorEnum.STARTSWITH:
			{
				if (value == null || v1 == null)
					return false;
				String s = text(v1);
				// One trailing "*" is dropped, so "ab*" and "ab" both match "abc".
				if (s.endsWith("*"))
					s = s.substring(0, s.length() - 1);
				return text(value).startsWith(s);
			}
			case AppCriteriumOperatorEnum.ISNULL:
				return value == null;
			case AppCriteriumOperatorEnum.NOTNULL:
				return value != null;
			case AppCriteriumOperatorEnum.CURRENTUSER:
				return value != null && entity != null && entity.getSession() != null
					&& equal(value, entity.getSession().getCurrentPerson());
			case AppCriteriumOperatorEnum.IN:
			// Both operators match only the listed values.
			case AppCriteriumOperatorEnum.INWITHCHILDREN:
			{
				for (int i = 0; values != null && i < values.length; i++)
					if (equal(value, normalize(values[i])))
						return true;
				return false;
			}
			case AppCriteriumOperatorEnum.NOTINWITHCHILDREN:
			{
				for (int i = 0; values != null && i < values.length; i++)
					if (equal(value, normalize(values[i])))
						return false;
				return true;
			}
			// Unknown operators compare for equality.
			default:
				return equal(value, v1);
		}
	}

	private static boolean between(Object value, Object low, Object high)
	{
		if (value == null)
			return false;
		if (low != null && order(value, low) < 0)
			return false;
		if (high != null && order(value, high) > 0)
			return false;
		return true;
	}

	private static String text(Object o)
	{
		return String.valueOf(o).toLowerCase();
	}

	private static boolean equal(Object a, Object b)
	{
		// Two nulls are equal; a null and a non-null are not.
		if (a == null || b == null)
			return a == b;
		// Numbers compare as doubles, so Integer 1 equals Double 1.0.
		if (a instanceof Number && b instanceof Number)
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		// If either side is an AppOID, both are made AppOIDs. A side that does not parse as a
		// whole number makes them unequal.
		if (a instanceof AppOID || b instanceof AppOID)
			return oid(a) != null && oid(a).equals(oid(b));
		// Against a Boolean, only "true" (any case) and "1" count as true.
		if (a instanceof Boolean || b instanceof Boolean)
			return bool(a) == bool(b);
		if (a instanceof String || b instanceof String)
			return String.valueOf(a).equalsIgnoreCase(String.valueOf(b));
		return a.equals(b);
	}

	private static int order(Object a, Object b)
	{
		// If either side is a number, the other is parsed as a number too.
		if (a instanceof Number || b instanceof Number)
		{
			double x = number(a);
			double y = number(b);
			return (x < y) ? -1 : (x > y ? 1 : 0);
		}
		if (a instanceof AppOID && b instanceof AppOID)
		{
			long x = ((AppOID) a).longValue();
			long y = ((AppOID) b).longValue();
			return (x < y) ? -1 : (x > y ? 1 : 0);
		}
		return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
	}

	private static double number(Object o)
	{
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		try
		{
			return Double.valueOf(String.valueOf(o).trim()).doubleValue();
		}
		catch (NumberFormatException e)
		{
			return Double.NaN;
		}
	}

	private static AppOID oid(Object o)
	{
		if (o instanceof AppOID)
			return (AppOID) o;
		// Fractions are cut off: 4.7 becomes identifier 4.
		if (o instanceof Number)
			return new AppOID(((Number) o).longValue());
		try
		{
			return new AppOID(Long.parseLong(String.valueOf(o).trim()));
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	private static boolean bool(Object o)
	{
		if (o instanceof Boolean)
			return ((Boolean) o).booleanValue();
		String s = String.valueOf(o).trim();
		return s.equalsIgnoreCase("true") || s.equals("1");
	}
}
