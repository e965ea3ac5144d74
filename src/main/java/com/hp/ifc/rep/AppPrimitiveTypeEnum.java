package com.hp.ifc.rep;

/**
 * The primitive types of the attribute types: the kind of value an attribute holds.
 */
public class AppPrimitiveTypeEnum
{
	public static final int ptNumber = 0;
	public static final int ptDate = 1;
	public static final int ptText = 2;
	public static final int ptBoolean = 3;
	public static final int ptReference = 4;
	public static final int ptOther = 5;

	public static final String REVISION = "$Revision: 1 $";

	private AppPrimitiveTypeEnum()
	{
	}

	/**
	 * @return true if the value is a primitive type
	 */
	public static boolean valid(int value)
	{
		// This relies on the codes being contiguous from ptNumber to ptOther; a type added outside
		// 0..5 must widen this range.
		return (value >= ptNumber && value <= ptOther);
	}

	/**
	 * @return the name of the primitive type, as the data dictionary report shows it; null for an
	 *         unknown value
	 */
	public static String toString(int value)
	{
		// Unknown values give null rather than an exception, so callers must check before showing
		// the name.
		switch (value)
		{
			case ptNumber:
				return "Number";
			case ptDate:
				return "Date";
			case ptText:
				return "Text";
			case ptBoolean:
				return "Boolean";
			case ptReference:
				return "Reference";
			case ptOther:
				return "Other";
			default:
				return null;
		}
	}
}
