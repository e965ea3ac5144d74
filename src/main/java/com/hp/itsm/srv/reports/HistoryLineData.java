package com.hp.itsm.srv.reports;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * The history lines of one item, read for the reports in the order of their dates, with a
 * cursor like a recordset. The date of a line is the creation date of its registration; the
 * changed attribute and its new value are read from the fields of the history line entity named
 * Attribute and ValueTo.
 */
public class HistoryLineData
{
	public static final String REVISION = "$Revision: 1 $";

	/** the subject of the item and of its history lines */
	private static final long SUBJECT = 69338L;

	/** the date of a history line: the creation date of its registration */
	private static final AppOID[] DATE_PATH = {new AppOID(555155514L), new AppOID(555024388L)};

	private final AppOID parentID;
	private final long functionalID;
	private final String parentDescription;
	private final Line[] lines;
	/**
	 * A position equal to lines.length means past the end, where the getters return their
	 * defaults.
	 */
	private int position = 0;

	private HistoryLineData(AppOID parentID, long functionalID, String parentDescription, Line[] lines)
	{
		this.parentID = parentID;
		this.functionalID = functionalID;
		this.parentDescription = parentDescription;
		this.lines = lines;
	}

	/**
	 * One history line.
	 */
	private static final class Line implements IAppComparable
	{
		long attribute;
		AppOID valueTo;
		double date;
		String subject;

		/**
		 * Orders the lines by ascending date, so lines without a date (-1) come first.
		 */
		public int compareTo(Object o)
		{
			double other = ((Line) o).date;
			return date < other ? -1 : (date > other ? 1 : 0);
		}
	}

	/**
	 * Reads the history lines of the item.
	 *
	 * @param itemType the entity of the item
	 * @param itemID the item
	 */
	public static HistoryLineData getHistoryLines(AppOID itemType, AppOID itemID)
	{
		AppSession session = AppWorkflowManager.getSystemSession();
		AppEntityInfo itemInfo = AppObjectModel.getEntityInfo(itemType);

		// If the item cannot be opened, functionalID stays 0 and description stays null.
		long functionalID = 0;
		String description = null;
		AppAttributeSelection itemSel = new AppAttributeSelection(SUBJECT);
		AppOID functionalAttribute = itemInfo.getFunctionalIDAttributeID();
		if (functionalAttribute != null)
		{
			itemSel.putValue(functionalAttribute);
		}
		IAppEntity item = session.getEntityHome(itemType).open(itemID, itemSel, false);
		if (item != null)
		{
			Object number = functionalAttribute != null ? item.getValue(functionalAttribute) : null;
			// A functional ID value that is not a Number leaves functionalID at 0.
			if (number instanceof Number)
			{
				functionalID = ((Number) number).longValue();
			}
			description = item.getValueAsString(SUBJECT);
		}

		// An entity without a history line attribute gives empty data with a record count of 0.
		Line[] lines = new Line[0];
		AppOID historyAttribute = itemInfo.getHistoryLineAttributeID();
		if (historyAttribute != null)
		{
			AppAttributeInfo info = AppObjectModel.getAttributeInfo(historyAttribute);
			AppEntityInfo lineInfo = info.getEntityToInfo();
			AppAttributeInfo attribute = lineInfo.getAttributeByName("Attribute");
			AppAttributeInfo valueTo = lineInfo.getAttributeByName("ValueTo");
			AppAttributeSelection sel = new AppAttributeSelection(SUBJECT);
			if (attribute != null)
			{
				sel.putValue(attribute.getID());
			}
			if (valueTo != null)
			{
				sel.putValue(valueTo.getID());
			}
			sel.putValue(DATE_PATH);
			// Selects the lines whose relation to the parent points at this item.
			IAppEntitySet set = session.getEntityHome(lineInfo.getID()).find(sel, new AppWhere(info.getRelationToParent().longValue(), itemID), false, false);
			AppOID[] ids = set.getIdList();
			lines = new Line[ids.length];
			for (int i = 0; i < ids.length; i++)
			{
				Line line = new Line();
				line.subject = (String) set.getAttributeValue(ids[i], SUBJECT);
				Object value = attribute != null ? set.getAttributeValue(ids[i], attribute.getID()) : null;
				// The Attribute field may come back as an OID or as a number; anything else, or a
				// missing field, gives 0.
				line.attribute = value instanceof AppOID ? ((AppOID) value).longValue() : (value instanceof Number ? ((Number) value).longValue() : 0);
				value = valueTo != null ? set.getAttributeValue(ids[i], valueTo.getID()) : null;
				// ValueTo may come back as a loaded entity or as an OID; anything else gives null.
				line.valueTo = value instanceof IAppEntity ? ((IAppEntity) value).getID() : (value instanceof AppOID ? (AppOID) value : null);
				value = set.getAttributeValue(ids[i], DATE_PATH);
				line.date = value instanceof Number ? ((Number) value).doubleValue() : -1;
				lines[i] = line;
			}
			// Sorted once after reading, so the cursor walks the lines from oldest to newest.
			AppArrays.sort(lines);
		}
		return new HistoryLineData(itemID, functionalID, description, lines);
	}

	public int getRecordCount()
	{
		return lines.length;
	}

	public void moveFirst()
	{
		position = 0;
	}

	public void moveNext()
	{
		// Stops one past the last line, so repeated calls keep current() returning null.
		if (position < lines.length)
		{
			position++;
		}
	}

	private Line current()
	{
		return position < lines.length ? lines[position] : null;
	}

	/**
	 * @return the attribute whose change the current line records; 0 for none
	 */
	public long getAttribute()
	{
		Line line = current();
		return line != null ? line.attribute : 0;
	}

	/**
	 * @return the new value of the attribute in the current line, or null
	 */
	public AppOID getValueTo()
	{
		Line line = current();
		return line != null ? line.valueTo : null;
	}

	/**
	 * @return the date of the current line; -1 when it has none
	 */
	public double getDate()
	{
		Line line = current();
		return line != null ? line.date : -1;
	}

	/**
	 * @return the subject of the current line
	 */
	public String getSubject()
	{
		Line line = current();
		return line != null ? line.subject : null;
	}

	/**
	 * @return the item of the history lines
	 */
	public AppOID getParentID()
	{
		return parentID;
	}

	/**
	 * @return the functional ID (number) of the item
	 */
	public long getFunctionalID()
	{
		return functionalID;
	}

	/**
	 * @return the subject of the item
	 */
	public String getParentDescription()
	{
		return parentDescription;
	}
}
