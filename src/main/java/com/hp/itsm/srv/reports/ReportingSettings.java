package com.hp.itsm.srv.reports;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Vector;

/**
 * The report settings: the item types whose history is analyzed (each switched on in the
 * general settings of the report settings sheet), the reports that are active (those present in
 * the reports entity), and whether the analyzed data is refreshed when an item is saved.
 */
public class ReportingSettings
{
	public static final String REVISION = "$Revision: 1 $";

	/** the reports entity */
	private static final long REPORTS = 281482598023170L;

	/** the report attribute of the analyzed data */
	private static final long ANALYZED_DATA_REPORT = 281482637017109L;

	/** general setting: refresh the analyzed data on save */
	private static final long ON_SAVE_REFRESH = 281483589451778L;

	/** how long the active reports are kept before they are looked up again (ms) */
	private static final long CACHE_TIME = 60000L;

	/**
	 * The item types (service call, problem, change, incident, workorder, project) and the
	 * general settings that switch their reports on.
	 */
	private static final long[][] ITEM_TYPES = {
		{563019801L, 281483242307586L},
		{717488173L, 281483242307591L},
		{724041768L, 281483242307596L},
		{743309320L, 281483242307601L},
		{556859410L, 281483242307606L},
		{281478598230022L, 281483242307611L}};

	/**
	 * Created eagerly when the class loads, so getSingleton needs no synchronization.
	 */
	private static final ReportingSettings singleton = new ReportingSettings();

	private final ItemSetting[] itemSettings;
	private IReport[] activeReports;
	private long activeReportsTime;

	private ReportingSettings()
	{
		// Holds one ItemSetting per ITEM_TYPES row, in the same order.
		itemSettings = new ItemSetting[ITEM_TYPES.length];
		for (int i = 0; i < ITEM_TYPES.length; i++)
		{
			itemSettings[i] = new ItemSetting(new AppOID(ITEM_TYPES[i][0]), ITEM_TYPES[i][1]);
		}
	}

	public static ReportingSettings getSingleton()
	{
		return singleton;
	}

	/**
	 * @return the settings of the item type, or null if its history is not analyzed
	 */
	public static ItemSetting getItemSetting(AppOID itemType)
	{
		// Static, but reads the singleton; types missing from ITEM_TYPES give null.
		for (int i = 0; i < singleton.itemSettings.length; i++)
		{
			if (singleton.itemSettings[i].itemType.equals(itemType))
			{
				return singleton.itemSettings[i];
			}
		}
		return null;
	}

	/**
	 * @return the item types whose reports are switched on
	 */
	public AppOID[] getItemTypes()
	{
		Vector types = new Vector();
		for (int i = 0; i < itemSettings.length; i++)
		{
			// isActive reads the general setting on every call, so switching a type on takes
			// effect at the next call.
			if (itemSettings[i].isActive())
			{
				types.addElement(itemSettings[i].itemType);
			}
		}
		AppOID[] result = new AppOID[types.size()];
		types.copyInto(result);
		return result;
	}

	/**
	 * @return true if the analyzed data of an item is refreshed when it is saved
	 */
	public boolean onSaveRefreshEnabled()
	{
		return AppGeneralSettings.getValueAsBoolean(ON_SAVE_REFRESH);
	}

	/**
	 * @return the reports that are present in the reports entity
	 */
	public synchronized IReport[] getActiveReports()
	{
		long now = System.currentTimeMillis();
		// The cached list is looked up again once it is older than CACHE_TIME: read at 0 ms, it is
		// reused until 60000 ms and refreshed at 60001 ms. Every caller gets the same array.
		if (activeReports == null || now - activeReportsTime > CACHE_TIME)
		{
			// Only the known reports are checked; a report absent from the reports entity is left
			// out.
			IReport[] known = {RepAssignmentTime.getSingleton()};
			Vector active = new Vector();
			for (int i = 0; i < known.length; i++)
			{
				AppWhere where = new AppWhere(21L, new AppOID(known[i].getReportID()));
				if (AppWorkflowManager.getSystemSession().getEntityHome(REPORTS).count(where, false) > 0)
				{
					active.addElement(known[i]);
				}
			}
			activeReports = new IReport[active.size()];
			active.copyInto(activeReports);
			activeReportsTime = now;
		}
		return activeReports;
	}

	/**
	 * The report settings of one item type.
	 */
	public static class ItemSetting
	{
		private final AppOID itemType;
		private final long enableSetting;

		ItemSetting(AppOID itemType, long enableSetting)
		{
			this.itemType = itemType;
			this.enableSetting = enableSetting;
		}

		/**
		 * @return true if the reports of the item type are switched on
		 */
		public boolean isActive()
		{
			return AppGeneralSettings.getValueAsBoolean(enableSetting);
		}

		/**
		 * @return the entity of the analyzed data
		 */
		public long getItemTypeAnalyzedData()
		{
			// Every item type gives the same entity: the one holding ANALYZED_DATA_REPORT.
			return AppObjectModel.getAttributeInfo(ANALYZED_DATA_REPORT).getEntityInfo().getID().longValue();
		}

		/**
		 * @return the attribute of the analyzed data that refers to the item; 0 if there is none
		 */
		public long getParentAttributeIDAnalyzedData()
		{
			AppEntityInfo analyzedData = AppObjectModel.getAttributeInfo(ANALYZED_DATA_REPORT).getEntityInfo();
			AppAttributeInfo[] attributes = analyzedData.getAttributes();
			for (int i = 0; i < attributes.length; i++)
			{
				AppEntityInfo to = attributes[i].getEntityToInfo();
				// Returns the first attribute pointing at the item type or at an entity it
				// inherits from, so the order of getAttributes decides when several match.
				if (to != null && (itemType.equals(to.getID()) || AppObjectModel.getEntityInfo(itemType).isInheritedFrom(to)))
				{
					return attributes[i].getID().longValue();
				}
			}
			return 0;
		}
	}
}
