package com.hp.ifc.rep;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Hashtable;

/**
 * The months and week days of the daylight saving rules of the time zones. They are ordered
 * codes: the month or day a code stands for is its place in the ordering of its code entity
 * (the entity the attributes of the time zone rules refer to).
 */
public class AppCalendarEnum
{
	/** the attribute of a time zone naming the month the daylight saving time starts in */
	private static final long MONTH_ATTRIBUTE = 281476946395250L;
	/** the attribute of a time zone naming the week day the daylight saving time starts on */
	private static final long WEEKDAY_ATTRIBUTE = 281476946395253L;

	/**
	 * Code entity id to (code id to ordering). Once an entity's orderings are stored here they are
	 * not loaded again.
	 */
	private static final Hashtable orderings = new Hashtable();

	public static final String REVISION = "$Revision: 1 $";

	private AppCalendarEnum()
	{
	}

	/**
	 * The months.
	 */
	public static class MonthEnum
	{
		/**
		 * @return the place of the month code in the ordering of the months; -1 if unknown
		 */
		public static int getMonth(long codeID)
		{
			return getOrdering(MONTH_ATTRIBUTE, codeID);
		}
	}

	/**
	 * The week days.
	 */
	public static class WeekDayEnum
	{
		/**
		 * @return the place of the week day code in the ordering of the week days; -1 if unknown
		 */
		public static int getWeekDay(long codeID)
		{
			return getOrdering(WEEKDAY_ATTRIBUTE, codeID);
		}
	}

	/**
	 * @return the ordering of the code, in the code entity the attribute refers to; -1 if
	 *         unknown
	 */
	private static synchronized int getOrdering(long attributeID, long codeID)
	{
		AppAttributeInfo attribute = AppObjectModel.getAttributeInfo(attributeID);
		if (attribute == null || attribute.getEntityToInfo() == null)
		{
			return -1;
		}
		AppOID entityID = attribute.getEntityToInfo().getID();
		Hashtable codes = (Hashtable) orderings.get(entityID);
		if (codes == null)
		{
			// The cache id is the entity id and the file name is that id followed by ".rep".
			// loadOrderings is named by a string, so renaming it breaks this call.
			codes = (Hashtable) AppRepository.refresh(entityID.longValue(), entityID.longValue() + ".rep",
				AppCalendarEnum.class.getName(), "loadOrderings", new Object[] { entityID });
			// A failed load is not stored, so it is tried again on the next call.
			if (codes == null)
			{
				return -1;
			}
			orderings.put(entityID, codes);
		}
		// The keys are AppOIDs, as built by loadOrderings.
		Integer ordering = (Integer) codes.get(new AppOID(codeID));
		return (ordering == null) ? -1 : ordering.intValue();
	}

	/**
	 * Reads the orderings of the codes of an ordered code entity.
	 * @return code id (AppOID) to ordering (Integer)
	 */
	public static Hashtable loadOrderings(AppOID entityID)
	{
		Hashtable result = new Hashtable();
		AppEntityInfo entity = AppObjectModel.getEntityInfo(entityID);
		// The empty table is still cached by getOrdering, so every code of such an entity then
		// gives -1.
		if (entity == null || entity.getOrderingAttributeID() == null)
		{
			return result;
		}
		AppAttributeSelection selection = new AppAttributeSelection();
		// The first selected attribute is read as the code id and the second as its ordering, so
		// these two calls must stay in this order.
		selection.putValue(21L);
		selection.putValue(entity.getOrderingAttributeID());
		AppQuery query = new AppQuery();
		query.setSelectQuery(entityID, selection, null);
		AppRecordset rs = AppQueryManager.execute(query);
		try
		{
			AppField[] fields = rs.getFields();
			while (!rs.getEOF())
			{
				// If a code id occurs twice, the later row wins.
				result.put(new AppOID(fields[0].getLong()), new Integer(fields[1].getInt()));
				rs.moveNext();
			}
		}
		finally
		{
			// Released even when reading a row throws.
			rs.release();
		}
		return result;
	}
}
