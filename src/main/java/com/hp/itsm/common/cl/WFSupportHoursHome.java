package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * Home of the support hours: the weekly intervals of a support calendar. An interval holds its
 * start and its end as a day of the week plus the time as a part of the day, in the first two
 * date/number fields of the entity.
 */
public class WFSupportHoursHome extends EntityHome
{
	public static final String REVISION = "$Revision: 1 $";

	/** the support calendar of the support hours */
	private static final long CALENDAR = 281478684934163L;

	/**
	 * @return the starts [0] and ends [1] of the support hours that match the where, sorted by
	 *         their starts; null when the entity has no start and end fields
	 */
	public static Double[][] getSupportHours(AppSession session, AppWhere where)
	{
		// The support hours entity is the one that holds the calendar attribute.
		AppEntityInfo info = AppObjectModel.getAttributeInfo(CALENDAR).getEntityInfo();
		AppOID[] fields = getIntervalFields(info);
		if (fields == null)
		{
			return null;
		}
		AppAttributeSelection sel = new AppAttributeSelection(fields[0]);
		sel.putValue(fields[1]);
		IAppEntitySet set = session.getEntityHome(info.getID()).find(sel, where, false, false);
		return toIntervals(set, fields[0], fields[1]);
	}

	/**
	 * @return the first two fields of the entity that hold numbers (start and end), or null
	 */
	static AppOID[] getIntervalFields(AppEntityInfo info)
	{
		Vector found = new Vector();
		AppAttributeInfo[] attributes = info.getAttributes();
		// The attribute order decides the fields: the first number field found is the start, the
		// second the end.
		for (int i = 0; i < attributes.length && found.size() < 2; i++)
		{
			Class type = attributes[i].getJavaType();
			// References, the primary key and the lock sequence can hold numbers too and are never
			// taken as start or end.
			if (type != null && Number.class.isAssignableFrom(type) && attributes[i].getEntityToID() == null
				&& !attributes[i].getID().equals(info.getPrimaryKeyID()) && !attributes[i].getID().equals(info.getLockseqID()))
			{
				found.addElement(attributes[i].getID());
			}
		}
		if (found.size() < 2)
		{
			return null;
		}
		return new AppOID[] {(AppOID) found.elementAt(0), (AppOID) found.elementAt(1)};
	}

	/**
	 * @return the starts [0] and ends [1] of the set, sorted by start; intervals without start or
	 *         end are left out
	 */
	static Double[][] toIntervals(IAppEntitySet set, AppOID start, AppOID end)
	{
		AppOID[] ids = set.getIdList();
		Vector starts = new Vector();
		Vector ends = new Vector();
		for (int i = 0; i < ids.length; i++)
		{
			Object s = set.getAttributeValue(ids[i], start);
			Object e = set.getAttributeValue(ids[i], end);
			// Rows where either value is empty or not a number are dropped, so the two arrays
			// always have the same length.
			if (!(s instanceof Number) || !(e instanceof Number))
			{
				continue;
			}
			Double ds = new Double(((Number) s).doubleValue());
			int at = 0;
			// Using <= puts equal starts after the earlier ones, keeping their order from the set;
			// the insertion costs grow with the square of the rows.
			while (at < starts.size() && ((Double) starts.elementAt(at)).doubleValue() <= ds.doubleValue())
			{
				at++;
			}
			starts.insertElementAt(ds, at);
			ends.insertElementAt(new Double(((Number) e).doubleValue()), at);
		}
		// An empty set gives two empty arrays, not null.
		Double[][] result = new Double[2][starts.size()];
		starts.copyInto(result[0]);
		ends.copyInto(result[1]);
		return result;
	}
}
