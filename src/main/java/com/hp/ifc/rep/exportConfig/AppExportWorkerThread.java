package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.File;
import java.util.Vector;

/**
 * Exports the chosen view groups to an XML file: for each group the objects of each of its
 * export views, as the views' visitors extract them.
 */
public class AppExportWorkerThread extends AppAcesWorkerThread
{
	public static final String REVISION = "$Revision: 1 $";

	/** the entity of the view groups and its name */
	private static final long VIEW_GROUP = 281478807028206L;
	private static final long VIEW_GROUP_NAME = 281478807028211L;
	/** the attributes of an export view: name, item, sub item and its view info */
	private static final long VIEW_NAME = 281478807028187L;
	private static final long VIEW_ITEM = 281478807028188L;
	private static final long VIEW_SUB_ITEM = 281478829769167L;
	private static final long VIEW_INFO = 281478807028196L;

	private final File exportFile;
	private final AppOID[] groupIDs;
	private final IAppExtractionMonitor extractionMonitor;

	public AppExportWorkerThread(AppSession session, File logFile, int logLevel, File exportFile, AppOID[] groupIDs,
		IAppExtractionMonitor monitor)
	{
		super(session, logFile, logLevel, monitor);
		this.exportFile = exportFile;
		// A null id list counts as no groups, so the export file holds only the header and the
		// closing tag.
		this.groupIDs = (groupIDs == null) ? new AppOID[0] : groupIDs;
		this.extractionMonitor = monitor;
	}

	protected void work() throws Exception
	{
		// The file is opened before the loop and closed in finally, so it is ended even on cancel
		// or failure.
		AppExtractionConsumer consumer = new AppExtractionConsumer(exportFile);
		try
		{
			extractionMonitor.setTotalGroups(groupIDs.length);
			// Cancel is checked before each group and again before each view; a cancelled run
			// still closes the file.
			for (int g = 0; g < groupIDs.length && !checkCancelRequest(); g++)
			{
				IAppEntity group = session.getEntityHome(VIEW_GROUP).open(groupIDs[g], new AppAttributeSelection(VIEW_GROUP_NAME));
				String groupName = String.valueOf(group.getValue(VIEW_GROUP_NAME));
				log.writeln("Group: " + groupName);
				IAppEntity[] views = getViews(group);
				// All infos are built first so the monitor gets the group's total view count
				// before any view runs.
				AppAbstractExportViewInfo[] infos = new AppAbstractExportViewInfo[views.length];
				int count = 0;
				for (int v = 0; v < views.length; v++)
				{
					infos[v] = getViewInfo(views[v]);
					if (infos[v] != null)
						count += infos[v].getViewCount();
				}
				extractionMonitor.setCurrentGroupInfo(groupName, count);
				for (int v = 0; v < views.length && !checkCancelRequest(); v++)
				{
					// A view without usable info is skipped with a warning and does not advance
					// the view counter.
					if (infos[v] == null)
					{
						log.writeln(AppLogLevel.WARNING, "    WARNING: view " + views[v].getID() + " cannot be exported");
						monitor.incrementWarningCounter();
						continue;
					}
					String viewName = String.valueOf(views[v].getValue(VIEW_NAME));
					log.writeln("    View: " + viewName);
					extractionMonitor.setCurrentViewInfo(groupName, viewName);
					AppAbstractExtractionVisitor visitor = infos[v].getExtractionVisitor();
					// init must come before start, since start writes to the log and monitor that
					// init hands over.
					visitor.init(this, log, extractionMonitor, consumer);
					visitor.start(session);
					extractionMonitor.incrementViewCounter();
				}
				extractionMonitor.incrementGroupCounter();
			}
		}
		finally
		{
			consumer.close();
		}
	}

	/**
	 * The export views of a group: the set of views the group holds, else the views referring
	 * to the group.
	 */
	private IAppEntity[] getViews(IAppEntity group)
	{
		AppAttributeInfo infoAttribute = AppObjectModel.getAttributeInfo(new AppOID(VIEW_INFO));
		AppEntityInfo viewEntity = (infoAttribute == null) ? null : infoAttribute.getEntityInfo();
		AppEntityInfo groupEntity = group.getEntityInfo();
		Vector v = new Vector();
		// Without the view entity in the object model, or without the group's entity info, the
		// group has no views.
		if (viewEntity == null || groupEntity == null)
			return new IAppEntity[0];
		AppAttributeSelection sel = new AppAttributeSelection();
		sel.putValue(VIEW_NAME);
		sel.putValue(VIEW_ITEM);
		sel.putValue(VIEW_SUB_ITEM);
		sel.putValue(VIEW_INFO);
		IAppEntitySet set = null;
		AppAttributeInfo[] ga = groupEntity.getAttributes();
		// First choice: a set attribute of the group that points to the view entity and has a
		// reference attribute; the first match wins.
		for (int i = 0; set == null && i < ga.length; i++)
			if (viewEntity.equals(ga[i].getEntityToInfo()) && ga[i].getReferenceAttribute() != null)
				set = group.getValueAsSet(ga[i].getID().longValue(), sel);
		// Otherwise the views whose attribute refers to the group's entity are searched by the
		// group's id; again the first such attribute wins.
		if (set == null)
		{
			AppAttributeInfo[] va = viewEntity.getAttributes();
			for (int i = 0; set == null && i < va.length; i++)
				if (groupEntity.equals(va[i].getEntityToInfo()))
					set = session.getEntityHome(viewEntity.getID()).find(sel, new AppWhere(va[i].getID().longValue(), group.getID()));
		}
		// No set found gives an empty array.
		AppOID[] ids = (set == null) ? null : set.getIdList();
		for (int i = 0; ids != null && i < ids.length; i++)
			v.addElement(set.open(ids[i], sel));
		IAppEntity[] views = new IAppEntity[v.size()];
		v.copyInto(views);
		return views;
	}

	/**
	 * The view info kept with an export view, else one made from its item and sub item.
	 */
	private static AppAbstractExportViewInfo getViewInfo(IAppEntity view)
	{
		Object o = view.getValue(VIEW_INFO);
		// The info may be stored as a serialized string; it is turned back into an object first.
		if (o instanceof String)
			o = AppUtilities.serializedStringToObject((String) o);
		if (o instanceof AppAbstractExportViewInfo)
			return (AppAbstractExportViewInfo) o;
		Object item = view.getValue(VIEW_ITEM);
		Object sub = view.getValue(VIEW_SUB_ITEM);
		// Without a numeric item no info can be made; null makes the caller warn and skip the
		// view.
		if (!(item instanceof Number))
			return null;
		// A sub item of 0 counts as none: item 5 with sub 0 gives [5], item 5 with sub 7 gives [5,
		// 7].
		AppOID[] oids = (sub instanceof Number && ((Number) sub).longValue() != 0)
			? new AppOID[] {new AppOID(((Number) item).longValue()), new AppOID(((Number) sub).longValue())}
			: new AppOID[] {new AppOID(((Number) item).longValue())};
		return AppExportViewInfoManager.create(null, oids);
	}
}
