package com.hp.ifc.rep.views;

/**
 * The view types (IAppViewInfo.getType).
 */
public class AppViewTypeEnum
{
	public static final int vtTable = 1;
	public static final int vtCard = 2;
	public static final int vtChart = 3;
	public static final int vtExplorer = 4;
	public static final int vtGantt = 5;
	public static final int vtTree = 6;
	public static final int vtHTML = 7;
	public static final int vtSystem = 8;
	public static final int vtSPTable = 9;
	public static final int vtProject = 10;

	public static final String REVISION = "$Revision: 1 $";

	private AppViewTypeEnum()
	{
	}

	/**
	 * @return the view types a user may make views of
	 */
	public static int[] getAllTypes()
	{
		// vtHTML, vtSystem and vtSPTable are left out. AppViews.getAllowedViewTypes offers only
		// types from this list.
		return new int[] { vtTable, vtCard, vtChart, vtExplorer, vtGantt, vtTree, vtProject };
	}

	/**
	 * @return true if the value is a view type
	 */
	public static boolean valid(int value)
	{
		// Accepts all ten types, including vtSystem and vtSPTable, for which getViewInfoClass has
		// no class.
		return value >= vtTable && value <= vtProject;
	}

	/**
	 * @return the name of the view type; the repository has no label for the view types, so the
	 *         number of the type is shown
	 */
	public static String toString(int value)
	{
		// For example, vtProject gives "10".
		return String.valueOf(value);
	}

	/**
	 * @return the view class of the type, or null
	 */
	public static Class getViewInfoClass(int value)
	{
		switch (value)
		{
			case vtTable:
				return AppTableViewInfo.class;
			case vtCard:
				return AppCardViewInfo.class;
			case vtChart:
				return AppChartViewInfo.class;
			case vtExplorer:
				return AppExplorerViewInfo.class;
			case vtGantt:
				return AppGanttViewInfo.class;
			case vtTree:
				return AppTreeViewInfo.class;
			case vtHTML:
				return AppHTMLViewInfo.class;
			case vtProject:
				return AppProjectViewInfo.class;
			default:
				return null;
		}
	}
}
