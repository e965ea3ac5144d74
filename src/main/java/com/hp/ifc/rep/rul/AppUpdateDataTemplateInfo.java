package com.hp.ifc.rep.rul;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * An update data item of an action template: the attribute (path) it updates, the operator
 * (AppUpdateDataOperatorEnum) and the value the operator works with.
 */
public class AppUpdateDataTemplateInfo extends AppAbstractInfo
{
	private AppOID[] attribute;
	private int operator;
	private Object value;

	public static final String REVISION = "$Revision: 1 $";

	public AppUpdateDataTemplateInfo()
	{
	}

	/**
	 * Reads the item.
	 * <blockquote><pre>
	 * int          VERSION
	 * AppOID[]     attribute
	 * int          operator
	 * Object       value
	 * </pre></blockquote>
	 */
	public void load(IAppDataStream s)
	{
		super.load(s);
		// Reads past the version; the layout in the comment above is the only one read.
		s.readInt();
		// The stored value must be an AppOID array or null, or this cast throws
		// ClassCastException.
		attribute = (AppOID[]) AppStreamer.readValue(s);
		operator = s.readInt();
		value = AppStreamer.readValue(s);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		// Version 1 goes first, and the fields follow in the order load reads them.
		s.writeInt(1);
		AppStreamer.writeValue(s, attribute);
		s.writeInt(operator);
		AppStreamer.writeValue(s, value);
	}

	/**
	 * @return the path of the attribute the item updates
	 */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	/**
	 * @return the operator (AppUpdateDataOperatorEnum)
	 */
	public int getOperator()
	{
		return operator;
	}

	/**
	 * @return the value the operator works with, or null
	 */
	public Object getValue()
	{
		return value;
	}
}
