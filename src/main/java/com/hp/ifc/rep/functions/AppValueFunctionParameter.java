package com.hp.ifc.rep.functions;

import com.hp.ifc.rep.AppDictionary;

/**
 * A parameter of a value function: its label, the type of value it takes (the value types of
 * the value dialog) and whether a function or an attribute may give its value.
 */
public class AppValueFunctionParameter implements java.io.Serializable
{
	private final long labelID;
	/**
	 * One of the value types of the value dialog, as for AppValueFunction.
	 */
	private final int dataType;
	/**
	 * Whether another function, or an attribute, may give the parameter's value. Only the flags
	 * are kept here.
	 */
	private final boolean functionAllowed;
	private final boolean attributeAllowed;

	public static final String REVISION = "$Revision: 1 $";

	public AppValueFunctionParameter(long labelID, int dataType, boolean functionAllowed, boolean attributeAllowed)
	{
		this.labelID = labelID;
		this.dataType = dataType;
		this.functionAllowed = functionAllowed;
		this.attributeAllowed = attributeAllowed;
	}

	/**
	 * @return the text of the parameter's label; its number when no text is loaded
	 */
	public String getLabelText()
	{
		return AppDictionary.getInstance().getLabelText(labelID);
	}

	/**
	 * @return the type of value the parameter takes
	 */
	public int getDataType()
	{
		return dataType;
	}

	public boolean functionAllowed()
	{
		return functionAllowed;
	}

	public boolean attributeAllowed()
	{
		return attributeAllowed;
	}
}
