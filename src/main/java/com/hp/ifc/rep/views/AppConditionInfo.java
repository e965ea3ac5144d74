package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppCriteriumOperator;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.wf.AppSession;

/**
 * A condition of a filter: an attribute path, an operator (AppCriteriumOperatorEnum) and either
 * one or two values (a value and the upper bound of a range) or a list of values.
 * @hierarchy   AppAbstractInfo / AppConditionInfo
 */
public class AppConditionInfo extends AppAbstractInfo
{
	private AppOID[] attribute;
	private int operator;
	private Object value1;
	private Object value2;
	private Object[] values;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppConditionInfo()
	{
	}

	/**
	 * A condition with a list of values.
	 */
	public AppConditionInfo(AppOID[] attribute, int operator, Object[] values)
	{
		setNewID();
		this.attribute = attribute;
		this.operator = operator;
		this.values = values;
	}

	/**
	 * A condition with one value, or a range from the first to the second value.
	 */
	public AppConditionInfo(AppOID[] attribute, int operator, Object value1, Object value2)
	{
		setNewID();
		this.attribute = attribute;
		this.operator = operator;
		this.value1 = value1;
		this.value2 = value2;
	}

	/**
	 * A copy of the condition, with its id.
	 */
	protected AppConditionInfo(AppConditionInfo other)
	{
		super(other.getID());
		attribute = other.getAttribute();
		operator = other.getOperator();
		values = other.getValues();
		// The list is taken as the same array, not a copy. The value pair is copied only when
		// there is no list, so a copy of a list condition has null value1 and value2.
		if (values == null)
		{
			value1 = other.getValue(0);
			value2 = other.getValue(1);
		}
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The int is the format number written by save; it is read only to keep the stream aligned
		// and is then ignored. The reads below must stay in the same order as the writes in save.
		stream.readInt();
		attribute = (AppOID[]) AppStreamer.readValue(stream);
		operator = stream.readInt();
		value1 = AppStreamer.readValue(stream);
		value2 = AppStreamer.readValue(stream);
		values = (Object[]) AppStreamer.readValue(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// A format number that load reads and skips. Every field is written below, even the unused
		// value pair or list, so that load can read a fixed sequence.
		stream.writeInt(1);
		AppStreamer.writeValue(stream, attribute);
		stream.writeInt(operator);
		AppStreamer.writeValue(stream, value1);
		AppStreamer.writeValue(stream, value2);
		AppStreamer.writeValue(stream, values);
	}

	/**
	 * @return the attribute path
	 */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	/**
	 * @return the attribute at the end of the path, or null
	 */
	public AppAttributeInfo getAttributeInfo()
	{
		AppOID[] path = getAttribute();
		// Only the last element of the path names the compared attribute: for the path [a, b] this
		// returns the info of b.
		return (path == null || path.length == 0) ? null : AppObjectModel.getAttributeInfo(path[path.length - 1]);
	}

	/**
	 * @return the operator (AppCriteriumOperatorEnum)
	 */
	public int getOperator()
	{
		return operator;
	}

	/**
	 * @return the operator as offered for the primitive type of the attribute
	 */
	public AppCriteriumOperator getCriteriumOperator()
	{
		AppAttributeInfo info = getAttributeInfo();
		// When the attribute is unknown, primitive type 0 is passed to the lookup.
		return AppCriteriumOperatorEnum.getOperator((info == null) ? 0 : info.getPrimitiveType(), getOperator());
	}

	/**
	 * @return the list of values; null for a condition with one value or a range
	 */
	public Object[] getValues()
	{
		return values;
	}

	/**
	 * @return the list of values, or the (first) value
	 */
	public Object getValue()
	{
		// With a list, this returns the array itself as an Object, so callers must check for
		// Object[] before using it as one value.
		return (values != null) ? (Object) values : value1;
	}

	/**
	 * @return the value at the index: of the list, or 0 the value and 1 the upper bound
	 */
	public Object getValue(int index)
	{
		if (values != null)
		{
			// An index outside the list gives null rather than an exception.
			return (index >= 0 && index < values.length) ? values[index] : null;
		}
		return (index == 0) ? value1 : (index == 1) ? value2 : null;
	}

	/**
	 * @return the (first) value
	 */
	public Object getValue1()
	{
		return getValue(0);
	}

	/**
	 * @return the upper bound of a range
	 */
	public Object getValue2()
	{
		return getValue(1);
	}

	/**
	 * @return the value of the condition; null when it is a token
	 */
	public Object getValueOnly()
	{
		Object value = getValue();
		// For a list condition the whole array is tested and returned; only an exact match with
		// the marker gives null.
		return isToken(value) ? null : value;
	}

	/**
	 * @return true if the value is the marker that stands for a choice rather than a value
	 *         (AppFilterInfo.getSpecialConditionValue)
	 */
	public static boolean isToken(Object value)
	{
		return value != null && value.equals(AppFilterInfo.getSpecialConditionValue());
	}

	/**
	 * @return true for the operators on relative dates (today ... next days)
	 */
	public boolean isDateOperator()
	{
		int op = getOperator();
		// This range test relies on the operators from TODAY to NEXTMONTH having consecutive
		// numbers.
		return (op >= AppCriteriumOperatorEnum.TODAY && op <= AppCriteriumOperatorEnum.NEXTMONTH)
			|| op == AppCriteriumOperatorEnum.LASTDAYS || op == AppCriteriumOperatorEnum.NEXTDAYS;
	}

	/**
	 * @return true if every attribute of the path exists and the role of the session may view
	 *         it
	 */
	public boolean isValid(AppSession session)
	{
		AppOID[] path = getAttribute();
		if (path == null || path.length == 0)
		{
			return false;
		}
		for (int i = 0; i < path.length; i++)
		{
			AppAttributeInfo info = AppObjectModel.getAttributeInfo(path[i]);
			if (info == null)
			{
				return false;
			}
			// Without a session or a role, only the existence of each attribute on the path is
			// checked.
			if (session != null && session.getRoleInfo() != null
				&& !session.getRoleInfo().viewAllowed(info.getEntityInfo(), info))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the criterium of the condition for a query
	 */
	public AppCriterium toCriterium(AppEntityInfo entityInfo, AppSession session)
	{
		if (values != null)
		{
			return AppCriterium.create(attribute, operator, values, null, session);
		}
		return AppCriterium.create(attribute, operator, value1, value2, session);
	}

	/**
	 * @return the values as text, a list separated by commas and a range by " - "
	 */
	public String getValueAsString(AppSession session)
	{
		AppAttributeInfo info = getAttributeInfo();
		StringBuffer sb = new StringBuffer();
		if (values != null)
		{
			for (int i = 0; i < values.length; i++)
			{
				if (i > 0)
				{
					sb.append(", ");
				}
				sb.append(format(info, session, values[i]));
			}
		}
		else
		{
			sb.append(format(info, session, value1));
			// A range prints as "1 - 5"; with no upper bound only the first value is shown.
			if (value2 != null)
			{
				sb.append(" - ").append(format(info, session, value2));
			}
		}
		return sb.toString();
	}

	private static String format(AppAttributeInfo info, AppSession session, Object value)
	{
		if (value == null)
		{
			// An empty text here makes toString leave out the value part entirely.
			return "";
		}
		// The marker, or a value of an unknown attribute, is shown raw rather than formatted by
		// the attribute.
		if (info == null || isToken(value))
		{
			return value.toString();
		}
		try
		{
			return info.valueToString(session, value);
		}
		catch (RuntimeException e)
		{
			return value.toString();
		}
	}

	/**
	 * @return the condition as text: the attribute, the operator and the values
	 */
	public String toString(AppSession session)
	{
		return toString(session, true);
	}

	/**
	 * @param withAttribute true to start with the text of the attribute path
	 * @return the condition as text
	 */
	public String toString(AppSession session, boolean withAttribute)
	{
		StringBuffer sb = new StringBuffer();
		if (withAttribute && getAttribute() != null)
		{
			// Without a session dictionary, the shared instance supplies the attribute text.
			AppDictionary dictionary = (session == null || session.getDictionary() == null)
				? AppDictionary.getInstance() : session.getDictionary();
			sb.append(dictionary.getAttributeText(getAttribute(), false)).append(' ');
		}
		AppCriteriumOperator op = getCriteriumOperator();
		// An operator the attribute type does not offer is printed as its number.
		sb.append((op == null) ? String.valueOf(getOperator()) : op.toString());
		String value = getValueAsString(session);
		if (value.length() > 0)
		{
			sb.append(' ').append(value);
		}
		return sb.toString();
	}

	public String toString()
	{
		return toString(null, true);
	}
}
