package com.hp.itsm.common.cl;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.IAppLoaderProgressListener;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Archives the items chosen in the archive settings: for each item type that is switched on,
 * the items shown by its chosen view are written, one XML file an item, to the archive folder
 * and then deleted. The folder and file names follow the settings (sub folder per item type,
 * prefix, item name, archive number or date and time); the archive number goes up by one a run
 * and wraps after 999. The archive folder is the folder archive in the user's home directory.
 */
public class ITSMArchive
{
	public static final String REVISION = "$Revision: 1 $";

	/** item types: entity, setting switching it on, setting holding its view */
	private static final long[][] ITEM_TYPES = {
		{556859410L, 281479227769333L, 281479227769358L},
		{724041768L, 281479227769337L, 281479227769362L},
		{281478598230022L, 281479227769342L, 281479227769366L},
		{717488173L, 281479227769346L, 281479227769370L},
		{563019801L, 281479227769350L, 281479227769374L},
		{743309320L, 281479227769354L, 281479227769378L}};

	private static final long USE_SUB_FOLDER = 281479227769386L;
	private static final long INCLUDE_PREFIX = 281479227769390L;
	private static final long PREFIX = 281479227769394L;
	private static final long INCLUDE_ITEM_NAME = 281479227769398L;
	private static final long INCLUDE_ARCHIVE_NUMBER = 281479227769402L;
	private static final long INCLUDE_DATE = 281479227769406L;
	private static final long INCLUDE_TIME = 281479227769410L;
	/**
	 * This holds the last archive number used, and it is saved at the end of each run.
	 */
	private static final long ARCHIVE_NUMBER = 281479240090084L;

	private final AppSession session;
	private final ProgressMonitor monitor = new ProgressMonitor();

	public ITSMArchive(AppSession session)
	{
		this.session = session;
	}

	/**
	 * @return the monitor that reports the progress of the archiving
	 */
	public ProgressMonitor getProgressMonitor()
	{
		return monitor;
	}

	/**
	 * Archives the items.
	 *
	 * @param folder the archive folder; null for the folder archive in the user's home directory
	 */
	public void startArchiving(File folder) throws IOException
	{
		// With no folder given, the user's home directory plus "archive" is used.
		File root = folder != null ? folder : new File(System.getProperty("user.home"), "archive");
		// This is the number after the stored one. 999 wraps to 1, so the number always fits three
		// digits.
		int number = AppGeneralSettings.getValueAsInt(ARCHIVE_NUMBER) + 1;
		if (number > 999)
		{
			number = 1;
		}
		// The time is taken once, so every file of one run carries the same date part.
		Date now = new Date();
		for (int t = 0; t < ITEM_TYPES.length; t++)
		{
			// Column 1 switches the type on, column 2 holds its view, and column 0 is the entity
			// searched.
			if (!AppGeneralSettings.getValueAsBoolean(ITEM_TYPES[t][1]))
			{
				continue;
			}
			AppOID viewID = AppGeneralSettings.getValueAsOID(ITEM_TYPES[t][2]);
			IAppViewInfo view = viewID != null ? AppViews.getView(viewID) : null;
			// A type without a chosen or known view is skipped.
			if (view == null)
			{
				continue;
			}
			// When the view has no filter, an empty condition is used.
			AppWhere where = view.getFilterInfo() != null ? view.getFilterInfo().getWhere(session) : new AppWhere();
			// The search selects only attribute 21. Each item is opened again below with the
			// view's attributes.
			IAppEntitySet items = session.getEntityHome(ITEM_TYPES[t][0]).find(new AppAttributeSelection(21L), where, true, true);
			AppOID[] ids = items.getIdList();
			String typeName = view.getEntityInfo().getName();
			File dir = AppGeneralSettings.getValueAsBoolean(USE_SUB_FOLDER) ? new File(root, typeName) : root;
			// An existing folder is reused. If creating it fails, the run stops before the archive
			// number is saved.
			if (!dir.isDirectory() && !dir.mkdirs())
			{
				throw new IOException(dir.getPath());
			}
			for (int i = 0; i < ids.length; i++)
			{
				// Progress is reported before each item, and ids.length is reported once the type
				// is done.
				monitor.progress(typeName + " " + ids[i], i, ids.length);
				// A failure in opening, writing or deleting is logged and the next item goes on.
				// An item whose file fails is not destroyed.
				try
				{
					archive(items.getHome().open(ids[i], view.toAttributeSelection()), new File(dir, fileName(typeName, ids[i], number, now)));
				}
				catch (Throwable e)
				{
					AppLog.log(e);
				}
			}
			monitor.progress(typeName, ids.length, ids.length);
		}
		// The number is saved after all types, even when nothing was archived.
		AppGeneralSettings.saveIntSetting(session, ARCHIVE_NUMBER, number);
	}

	/**
	 * Writes the item to the file and deletes it.
	 */
	private void archive(IAppEntity item, File file) throws IOException
	{
		// The file is written in UTF-8 to match the declaration on its first line.
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		try
		{
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<item entity=\"" + item.getEntityInfo().getID() + "\" id=\"" + item.getID() + "\">");
			AppOID[] attributes = item.getSelection().getAttributesArray();
			for (int i = 0; i < attributes.length; i++)
			{
				String value = item.getValueAsString(attributes[i]);
				// Null values are left out, while an empty string still writes an element.
				if (value != null)
				{
					out.println("  <attribute id=\"" + attributes[i] + "\">" + escape(value) + "</attribute>");
				}
			}
			out.println("</item>");
		}
		finally
		{
			out.close();
		}
		// PrintWriter swallows write errors. Checking after close keeps an item whose file is
		// incomplete from being destroyed.
		if (out.checkError())
		{
			throw new IOException(file.getPath());
		}
		item.destroy();
	}

	private String fileName(String typeName, AppOID id, int number, Date now)
	{
		StringBuffer name = new StringBuffer();
		if (AppGeneralSettings.getValueAsBoolean(INCLUDE_PREFIX))
		{
			String prefix = AppGeneralSettings.getValueAsString(PREFIX);
			if (prefix != null)
			{
				name.append(prefix);
			}
		}
		// Without a sub folder the type name is always included, so files of different types in
		// one folder stay apart.
		if (AppGeneralSettings.getValueAsBoolean(INCLUDE_ITEM_NAME) || !AppGeneralSettings.getValueAsBoolean(USE_SUB_FOLDER))
		{
			name.append(typeName).append('_');
		}
		if (AppGeneralSettings.getValueAsBoolean(INCLUDE_ARCHIVE_NUMBER))
		{
			// The number is zero-padded to three digits: 7 gives "007" and 123 gives "123".
			String n = "00" + number;
			name.append(n.substring(n.length() - 3)).append('_');
		}
		else if (AppGeneralSettings.getValueAsBoolean(INCLUDE_DATE))
		{
			// This branch is reached only when the archive number is off, so date and number never
			// appear together.
			String pattern = AppGeneralSettings.getValueAsBoolean(INCLUDE_TIME) ? "yyyyMMdd_HHmmss" : "yyyyMMdd";
			name.append(new SimpleDateFormat(pattern).format(now)).append('_');
		}
		// The ID comes last and keeps the file names within one folder distinct.
		name.append(id).append(".xml");
		return name.toString();
	}

	private static String escape(String s)
	{
		// This covers element text and double-quoted attribute values, and apostrophes are left as
		// they are.
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<':
					b.append("&lt;");
					break;
				case '>':
					b.append("&gt;");
					break;
				case '&':
					b.append("&amp;");
					break;
				case '"':
					b.append("&quot;");
					break;
				default:
					b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Hands the progress of the archiving on to its listeners.
	 */
	public static class ProgressMonitor
	{
		private final Vector listeners = new Vector();

		public void addProgressListener(IAppLoaderProgressListener listener)
		{
			// A listener added twice still receives each progress call only once.
			if (!listeners.contains(listener))
			{
				listeners.addElement(listener);
			}
		}

		void progress(String text, int value, int max)
		{
			// Listeners are called in the order they were added, on the archiving thread.
			for (int i = 0; i < listeners.size(); i++)
			{
				((IAppLoaderProgressListener) listeners.elementAt(i)).progress(text, value, max);
			}
		}
	}
}
