package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;

/**
 * The UI rules of an entity as in AppUIRuleViewInfo, under its own view ID, with the
 * rows grouped by rule category.
 */
public class AppUIRuleCategoryViewInfo extends AppUIRuleViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The ID of this view; the plain rule view keeps the rule entity's ID.
	 */
	private static final long VIEW_ID = 281484156469563L;

	public AppUIRuleCategoryViewInfo()
	{
		super();
		// This replaces the ID the plain rule view gets in super(), so the two views and their
		// viewers stay apart.
		setID(new AppOID(VIEW_ID));
		setName(AppUIManager.getLabelText(281484156469561L));
	}

	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		private static Class viewerClass;

		public Class getViewerClass()
		{
			if (viewerClass != null)
				return viewerClass;
			// The viewer class is looked up once and cached.
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppUIRuleCategoryViewInfo$UIRuleCategoryTableView");
		}

		private static Class loadClass(String className)
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}

	/**
	 * The rule table grouped by the category column.
	 */
	protected static class UIRuleCategoryTableView extends UIRuleTableView
	{
		public UIRuleCategoryTableView()
		{
			super();
		}

		protected void postLoadAutoFormat()
		{
			// Super goes first, so the rule table's own format is in place before the grouping.
			super.postLoadAutoFormat();
			// cCategory is made in preLoadAutoFormat, so the grouping goes on top of the sorted
			// rule table.
			groupColumn(cCategory, 1);
		}
	}
}
