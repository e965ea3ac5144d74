package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;

/**
 * The database rules of an entity as in AppDatabaseRuleViewInfo, under its own view ID, with the
 * rows grouped by rule category.
 */
public class AppDataBaseRuleCategoryViewInfo extends AppDatabaseRuleViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The ID of this view; the plain rule view keeps the rule entity's ID.
	 */
	private static final long VIEW_ID = 281484156469562L;

	public AppDataBaseRuleCategoryViewInfo()
	{
		super();
		// Set after super, replacing the ID the plain rule view gives.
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
			// Loaded by name once and then cached for all instances; a nested class name takes a
			// $.
			return viewerClass = loadClass("com.hp.ifc.ui.cpl.AppDataBaseRuleCategoryViewInfo$DatabaseRuleCategoryTableView");
		}

		private static Class loadClass(String className)
		{
			try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
				// A missing viewer class surfaces as an error, not as a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}

	/**
	 * The rule table grouped by the category column.
	 */
	protected static class DatabaseRuleCategoryTableView extends DatabaseRuleTableView
	{
		public DatabaseRuleCategoryTableView()
		{
			super();
		}

		protected void postLoadAutoFormat()
		{
			super.postLoadAutoFormat();
			// cCategory is made in preLoadAutoFormat, so the grouping goes on top of the sorted
			// rule table.
			groupColumn(cCategory, 1);
		}
	}
}
