package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.rep.AppDictionary;

/**
 * An operator of a data update for one primitive type: its value (AppUpdateDataOperatorEnum),
 * the label it is shown by and whether it needs a value.
 */
public class AppUpdateDataOperator implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	public final int primitiveType;
	public final int value;
	public final long labelOID;
	public final boolean required;

	public AppUpdateDataOperator(int primitiveType, int value, long labelOID, boolean required)
	{
		this.primitiveType = primitiveType;
		this.value = value;
		this.labelOID = labelOID;
		this.required = required;
	}

	/** the label text in lower case, the label number when it is not loaded */
	public String toString()
	{
		String text = (AppDictionary.getInstance() == null) ? null : AppDictionary.getInstance().getLabelText(labelOID);
		return (text == null) ? String.valueOf(labelOID) : text.toLowerCase();
	}
}
