package com.hp.ifc.rep.functions;

import com.hp.ifc.rep.AppDictionary;

/**
 * A function that computes a value (of an update data action) from a value and parameters:
 * its number, its label, the type of value it starts from and its parameters.
 */
public class AppValueFunction implements java.io.Serializable
{
	/** the number of the function */
	public final int iValue;
	/** the type of the value the function starts from (the value types of the value dialog) */
	public final int iOriginatingDateType;

	/**
	 * A dictionary label number; toString looks up its text.
	 */
	private final long labelID;
	private final boolean valueNeeded;
	private final AppValueFunctionParameter[] parameters;

	public static final String REVISION = "$Revision: 1 $";

	public AppValueFunction(int iValue, long labelID, int iOriginatingDateType, boolean valueNeeded,
		AppValueFunctionParameter[] parameters)
	{
		this.iValue = iValue;
		this.labelID = labelID;
		this.iOriginatingDateType = iOriginatingDateType;
		this.valueNeeded = valueNeeded;
		// A null array becomes an empty one, so getParameters never returns null.
		this.parameters = (parameters == null) ? new AppValueFunctionParameter[0] : parameters;
	}

	/**
	 * @return the parameters of the function (none: an empty array)
	 */
	public AppValueFunctionParameter[] getParameters()
	{
		return parameters;
	}

	/**
	 * @return true if the function starts from a value that is to be chosen
	 */
	public boolean valueNeeded()
	{
		return valueNeeded;
	}

	/**
	 * Equality goes by the number only, so two functions with the same number but other labels or
	 * parameters are equal. hashCode must keep to the number too.
	 */
	public boolean equals(Object o)
	{
		return (o instanceof AppValueFunction) && ((AppValueFunction) o).iValue == iValue;
	}

	public int hashCode()
	{
		return iValue;
	}

	/**
	 * @return the text of the function's label; its number when no text is loaded
	 */
	public String toString()
	{
		return AppDictionary.getInstance().getLabelText(labelID);
	}
}
