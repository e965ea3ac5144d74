package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * Home of the free days (entity 2662137862): the periods without support. A free day holds its
 * start and its end in the first two date/number fields of the entity.
 */
public class WFFreeDaysHome extends EntityHome
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long FREE_DAYS = 2662137862L;

	/**
	 * @return the starts [0] and ends [1] of all free days, sorted by their starts; null when the
	 *         entity has no start and end fields
	 */
	public static Double[][] getFreeDays(AppSession session)
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(FREE_DAYS);
		if (info == null)
		{
			return null;
		}
		AppOID[] fields = WFSupportHoursHome.getIntervalFields(info);
		if (fields == null)
		{
			return null;
		}
		AppAttributeSelection sel = new AppAttributeSelection(fields[0]);
		sel.putValue(fields[1]);
		IAppEntitySet set = session.getEntityHome(FREE_DAYS).find(sel, new AppWhere(), false, false);
		return WFSupportHoursHome.toIntervals(set, fields[0], fields[1]);
	}

	/**
	 * Cuts the free days out of the support interval from intervalStart to intervalEnd, which is
	 * the last interval of the two vectors: it is replaced by the parts outside the free days.
	 */
	public static void removeSupportAtFreedays(Double[] startFree, Double[] endFree, double intervalStart, double intervalEnd, Vector intervalBegins, Vector intervalEnds)
	{
		// With no interval in the vectors there is nothing to cut, so both vectors stay unchanged
		// and the free days are ignored.
		int last = intervalBegins.size() - 1;
		if (last < 0)
		{
			return;
		}
		// The last interval is taken out here and its remaining parts are appended again at the
		// end, so earlier intervals keep their places.
		intervalBegins.removeElementAt(last);
		intervalEnds.removeElementAt(last);
		Vector begins = new Vector();
		Vector ends = new Vector();
		begins.addElement(new Double(intervalStart));
		ends.addElement(new Double(intervalEnd));
		for (int f = 0; f < startFree.length; f++)
		{
			// A free day without a start or an end cuts nothing.
			if (startFree[f] == null || endFree[f] == null)
			{
				continue;
			}
			double fs = startFree[f].doubleValue();
			double fe = endFree[f].doubleValue();
			// Going down keeps the parts inserted at i from being visited again for the same free
			// day.
			for (int i = begins.size() - 1; i >= 0; i--)
			{
				double s = ((Double) begins.elementAt(i)).doubleValue();
				double e = ((Double) ends.elementAt(i)).doubleValue();
				// An interval that only touches the free day (end equal to start) keeps its whole
				// length.
				if (fe <= s || fs >= e)
				{
					continue;
				}
				begins.removeElementAt(i);
				ends.removeElementAt(i);
				// The part after the free day is inserted first and the part before it at the same
				// index, so the parts stay sorted: support 8 to 17 with a free day 12 to 13 gives
				// 8 to 12 and 13 to 17.
				if (fe < e)
				{
					begins.insertElementAt(new Double(fe), i);
					ends.insertElementAt(new Double(e), i);
				}
				if (fs > s)
				{
					begins.insertElementAt(new Double(s), i);
					ends.insertElementAt(new Double(fs), i);
				}
			}
		}
		for (int i = 0; i < begins.size(); i++)
		{
			intervalBegins.addElement(begins.elementAt(i));
			intervalEnds.addElement(ends.elementAt(i));
		}
	}
}
