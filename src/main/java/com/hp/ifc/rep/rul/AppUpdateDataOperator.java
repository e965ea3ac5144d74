/*
 * One operator that an update-data action may apply to a given primitive type. It holds that type,
 * the operator code, a label OID and a required flag. Its text is looked up once, lowercased and
 * cached.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.rep.AppDictionary;

public class AppUpdateDataOperator
{
	public final int primitiveType;
	public final int value;
	public final long labelOID;
	public final boolean required;

	/**
	 * A null value means the label has not been found yet. If the dictionary returns null, the
	 * lookup runs again on the next call.
	 */
	private transient String text;

	public AppUpdateDataOperator(int primitiveType, int value, long labelOID, boolean required)
	{
		this.primitiveType = primitiveType;
		this.value = value;
		this.labelOID = labelOID;
		this.required = required;
	}

	public String toString()
	{
		if (text == null)
		{
			text = AppDictionary.getInstance().getLabelText(labelOID);

			if (text != null)
			{
				text = text.toLowerCase();
			}
		}

		return text;
	}

	public static final String REVISION = "$Revision: 3 $";
}
