package com.hp.ifc.rep.views;

/**
 * The categories of the settings of a view, each edited by its own customizer page.
 */
public class AppViewInfoCategoryEnum
{
	public static final int fields = 1;
	public static final int sortOrder = 2;
	public static final int groups = 3;
	public static final int filter = 4;
	public static final int formats = 5;
	public static final int properties = 6;

	public static final String REVISION = "$Revision: 1 $";

	private AppViewInfoCategoryEnum()
	{
	}

	/**
	 * @return true if the value is a category
	 */
	public static boolean valid(int value)
	{
		// This relies on the categories being the contiguous numbers 1 to 6. A category outside
		// that range must widen the test.
		return value >= fields && value <= properties;
	}
}
