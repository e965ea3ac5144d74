package com.hp.ifc.rep.rules;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;

import java.util.Vector;

/**
 * A compound of rule condition parts joined by one operator: 1 AND, 2 OR; it may be negated and
 * blocked as a whole.
 */
public class AppRuleConditionCompound extends AppAbstractInfo implements IRuleExpression, Cloneable
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The operator is also the key each criterium is put under in getWhere.
	 */
	public static final int AND = 1;
	public static final int OR = 2;

	/** labels of the operators and of NOT */
	private static final long LABEL_AND = 281479615610882L;
	private static final long LABEL_OR = 281478306988136L;
	private static final long LABEL_NOT = 3047555177L;

	private static final int CLASSVERSION = 1;

	private int operator = AND;
	private boolean negator = false;
	private boolean blocked = false;
	private IRuleExpression[] expressions = new IRuleExpression[0];

	public AppRuleConditionCompound()
	{
		// Every compound gets a new ID, including through the constructor with operator, which
		// calls this().
		setNewID();
	}

	public AppRuleConditionCompound(int operator, boolean negator, boolean blocked)
	{
		this();
		this.operator = operator;
		this.negator = negator;
		this.blocked = blocked;
	}

	public int getOperator()
	{
		return operator;
	}

	public void setOperator(int operator)
	{
		this.operator = operator;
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

	public IRuleExpression[] getExpressions()
	{
		return expressions;
	}

	public void setExpressions(IRuleExpression[] expressions)
	{
		// A null array becomes an empty one, so the loops need no null check.
		this.expressions = expressions == null ? new IRuleExpression[0] : expressions;
	}

	/**
	 * Returns the parts that are not blocked.
	 */
	public IRuleExpression[] getExpressionsExlusiveBlocked()
	{
		Vector v = new Vector();
		for (int i = 0; i < expressions.length; i++)
			if (expressions[i] != null && !expressions[i].isBlocked())
				v.addElement(expressions[i]);
		IRuleExpression[] result = new IRuleExpression[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Returns all single conditions of the compound and of the compounds in it, blocked or not.
	 */
	public AppRuleConditionInfo[] getConditions()
	{
		Vector v = new Vector();
		collectConditions(this, v);
		AppRuleConditionInfo[] result = new AppRuleConditionInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	private static void collectConditions(AppRuleConditionCompound c, Vector into)
	{
		for (int i = 0; i < c.expressions.length; i++)
		{
			// Blocked compounds are searched too. Only the conditions are collected, not the
			// compounds.
			if (c.expressions[i] instanceof AppRuleConditionCompound)
				collectConditions((AppRuleConditionCompound) c.expressions[i], into);
			else if (c.expressions[i] instanceof AppRuleConditionInfo)
				into.addElement(c.expressions[i]);
		}
	}

	/**
	 * Returns true when the compound (or a compound in it) is negated, uses OR, or holds a
	 * negated condition.
	 */
	public static boolean containsNOTorOR(AppRuleConditionCompound compound)
	{
		if (compound == null)
			return false;
		// OR counts only with more than one unblocked part, since OR over a single part is that
		// part. A negated compound counts even when it is empty.
		if (compound.isNegator() || (compound.getOperator() == OR && compound.getExpressionsExlusiveBlocked().length > 1))
			return true;
		IRuleExpression[] e = compound.getExpressionsExlusiveBlocked();
		for (int i = 0; i < e.length; i++)
		{
			if (e[i] instanceof AppRuleConditionCompound)
			{
				if (containsNOTorOR((AppRuleConditionCompound) e[i]))
					return true;
			}
			else if (e[i].isNegator())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the where selecting the objects of the entity that meet the compound (the parts
	 * not blocked); an empty where when it has none.
	 */
	public AppWhere getWhere(AppEntityInfo entityInfo, AppSession session)
	{
		AppWhere where = new AppWhere();
		IRuleExpression[] e = getExpressionsExlusiveBlocked();
		for (int i = 0; i < e.length; i++)
		{
			AppCriterium c;
			if (e[i] instanceof AppRuleConditionCompound)
			{
				AppWhere sub = ((AppRuleConditionCompound) e[i]).getWhere(entityInfo, session);
				// A sub-compound without criteria is left out, not added as an empty group.
				if (sub == null || sub.isEmpty())
					continue;
				c = new AppCriterium(sub);
			}
			else
			{
				c = ((AppRuleConditionInfo) e[i]).toCriterium(entityInfo, session);
				// A condition that gives no criterium is skipped.
				if (c == null)
					continue;
			}
			// A single condition is negated by flipping its criterium. A compound's negation is
			// already in its own where, so it is not flipped twice.
			if (!(e[i] instanceof AppRuleConditionCompound) && e[i].isNegator())
				c.setNegator(!c.getNegator());
			where.putValue(operator, c);
		}
		// A negated compound becomes NOT (where), the only AND criterium of a new where. An empty
		// where stays empty even when negated.
		if (negator && !where.isEmpty())
		{
			AppWhere outer = new AppWhere();
			AppCriterium c = new AppCriterium(where);
			c.setNegator(true);
			outer.putValue(AND, c);
			return outer;
		}
		return where;
	}

	public String toString(AppSession session)
	{
		return toString(session, false);
	}

	/**
	 * The text of the compound: its parts joined by the text of the operator, in brackets.
	 */
	public String toString(AppSession session, boolean multiline)
	{
		AppDictionary dictionary = session == null ? AppDictionary.getInstance() : session.getDictionary();
		IRuleExpression[] e = getExpressionsExlusiveBlocked();
		StringBuffer sb = new StringBuffer();
		if (negator)
			sb.append(label(dictionary, LABEL_NOT)).append(' ');
		// Brackets are written only for more than one part or a negation. Parts a and b with AND
		// give "(AND-text a AND-text b)" as "(a AND b)"; one negated part gives "NOT (a)".
		if (e.length > 1 || negator)
			sb.append('(');
		String op = label(dictionary, operator == OR ? LABEL_OR : LABEL_AND);
		for (int i = 0; i < e.length; i++)
		{
			if (i > 0)
			{
				// In multi-line form each further part starts a new line with the operator.
				sb.append(multiline ? "\r\n" : " ");
				sb.append(op).append(' ');
			}
			sb.append(e[i].toString(session, multiline));
		}
		if (e.length > 1 || negator)
			sb.append(')');
		return sb.toString();
	}

	static String label(AppDictionary dictionary, long label)
	{
		String s = dictionary == null ? null : dictionary.getLabelText(label);
		// The label number stands in when there is no text. Texts are shown in upper case.
		return s == null ? String.valueOf(label) : s.toUpperCase();
	}

	public String toString()
	{
		return toString(null, false);
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Reads past the class version; the fields follow in the order save writes them.
		s.readInt();
		operator = s.readInt();
		negator = s.readBoolean();
		blocked = s.readBoolean();
		Object[] e = (Object[]) AppStreamer.readValue(s);
		if (e == null)
		{
			expressions = new IRuleExpression[0];
		}
		else
		{
			// Copied element by element: the array read may be a plain Object[], which cannot be
			// cast to IRuleExpression[] as a whole.
			expressions = new IRuleExpression[e.length];
			for (int i = 0; i < e.length; i++)
				expressions[i] = (IRuleExpression) e[i];
		}
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		// The field order here must match load.
		s.writeInt(CLASSVERSION);
		s.writeInt(operator);
		s.writeBoolean(negator);
		s.writeBoolean(blocked);
		AppStreamer.writeValue(s, expressions);
	}

	/**
	 * A deep copy: the parts are copied too.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		AppRuleConditionCompound c = (AppRuleConditionCompound) super.clone();
		// Parts are copied through their own clone, so nested compounds are copied all the way
		// down. Parts that are not AppAbstractInfo are shared.
		c.expressions = new IRuleExpression[expressions.length];
		for (int i = 0; i < expressions.length; i++)
		{
			if (expressions[i] instanceof AppAbstractInfo)
				c.expressions[i] = (IRuleExpression) ((AppAbstractInfo) expressions[i]).clone();
			else
				c.expressions[i] = expressions[i];
		}
		return c;
	}
}
