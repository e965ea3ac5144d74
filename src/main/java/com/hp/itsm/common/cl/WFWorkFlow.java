package com.hp.itsm.common.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.SpecificSet;
import com.hp.itsm.slm.cl.WFServiceLevel;

/**
 * Base of the workflow items (service events, changes, workorders): their planning (planned
 * start, finish and duration kept consistent) and their deadline (the registration date plus the
 * maximum duration). Durations are counted in the support hours of the item's service level when
 * they are selected, else in calendar days.
 */
public class WFWorkFlow extends WFServiceDeskLFC
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long PLANNED_START = 70371L;
	private static final long PLANNED_FINISH = 70372L;
	private static final long PLANNED_DURATION = 689504406L;
	private static final long DEADLINE = 556335111L;
	private static final long MAX_DURATION = 412881L;
	private static final long SERVICE_LEVEL = 281478541738104L;
	private static final long REGISTRATION = 555679750L;
	private static final long REGISTRATION_CREATED = 555024388L;

	/** the longest period searched for support hours (days) */
	private static final double MAX_SEARCH = 3660.0;

	protected void register()
	{
		super.register();
		// Values set for the deadline and the maximum duration go through these handlers; a
		// maximum duration that is not a number arrives as null, which clears it and leaves the
		// deadline as it is.
		registerSpecificSet(DEADLINE, new SpecificSet()
			{
				public void set(Object value)
				{
					setDeadline(value);
				}
			});
		registerSpecificSet(MAX_DURATION, new SpecificSet()
			{
				public void set(Object value)
				{
					onMaxDurationChanged(value instanceof Number ? new Double(((Number) value).doubleValue()) : null);
				}
			});
	}

	/**
	 * Sets the deadline.
	 */
	protected void setDeadline(Object value)
	{
		standardSetValue(DEADLINE, value);
	}

	/**
	 * Stores the maximum duration and sets the deadline to the registration date plus that
	 * duration; without a maximum duration the deadline is left as it is.
	 */
	protected void onMaxDurationChanged(Double maxDuration)
	{
		if (hasAttribute(MAX_DURATION))
		{
			standardSetValue(MAX_DURATION, maxDuration);
		}
		if (maxDuration == null || !hasAttribute(DEADLINE))
		{
			return;
		}
		Double registered = null;
		if (hasAttribute(REGISTRATION))
		{
			// The date is read through the registration to its created date.
			Object value = getValue(new AppOID[] {AppOIDPool.getOID(REGISTRATION), AppOIDPool.getOID(REGISTRATION_CREATED)});
			registered = toDouble(value);
		}
		if (registered != null)
		{
			// The deadline is counted forward from the registration, in support time when the
			// service level gives support hours.
			standardSetValue(DEADLINE, calculateDate(registered, maxDuration, -1, true));
		}
	}

	/**
	 * Sets the planned start; the planned finish follows from the duration, or else the duration
	 * from the finish.
	 */
	protected void setPlanStartDate(Object value)
	{
		standardSetValue(PLANNED_START, value);
		Double start = toDouble(value);
		Double duration = toDouble(getValue(PLANNED_DURATION));
		Double finish = toDouble(getValue(PLANNED_FINISH));
		if (start == null)
		{
			return;
		}
		// An existing duration wins: the finish is recalculated and any earlier finish is
		// overwritten; only without a duration is the duration taken from the finish.
		if (duration != null)
		{
			standardSetValue(PLANNED_FINISH, calculateDate(start, duration, -1, true));
		}
		else if (finish != null && hasAttribute(PLANNED_DURATION))
		{
			standardSetValue(PLANNED_DURATION, new Double(duration(start, finish)));
		}
	}

	/**
	 * Sets the planned finish; the duration follows from the start, or else the start from the
	 * duration.
	 */
	protected void setPlanFinishDate(Object value)
	{
		standardSetValue(PLANNED_FINISH, value);
		Double finish = toDouble(value);
		Double start = toDouble(getValue(PLANNED_START));
		Double duration = toDouble(getValue(PLANNED_DURATION));
		if (finish == null)
		{
			return;
		}
		// With a start the duration is recalculated and the start is kept; the start is derived
		// only when it is missing.
		if (start != null && hasAttribute(PLANNED_DURATION))
		{
			standardSetValue(PLANNED_DURATION, new Double(duration(start, finish)));
		}
		else if (start == null && duration != null)
		{
			// The start is counted backwards from the finish.
			standardSetValue(PLANNED_START, calculateDate(finish, duration, -1, false));
		}
	}

	/**
	 * Sets the planned duration; the finish follows from the start, or else the start from the
	 * finish.
	 */
	protected void setPlanDuration(Object value)
	{
		standardSetValue(PLANNED_DURATION, value);
		Double duration = toDouble(value);
		Double start = toDouble(getValue(PLANNED_START));
		Double finish = toDouble(getValue(PLANNED_FINISH));
		if (duration == null)
		{
			return;
		}
		// The start wins over the finish: the finish is moved, and the start is derived only when
		// there is none.
		if (start != null)
		{
			standardSetValue(PLANNED_FINISH, calculateDate(start, duration, -1, true));
		}
		else if (finish != null)
		{
			standardSetValue(PLANNED_START, calculateDate(finish, duration, -1, false));
		}
	}

	/**
	 * @return true if the item has a service level whose support hours can be used
	 */
	protected boolean useServiceLevelIsSelected()
	{
		return getServiceLevel() != null;
	}

	/**
	 * @return true if durations are counted in the support (opening) hours of the service level
	 */
	protected boolean useOpeningHoursIsSelected()
	{
		return getServiceLevel() != null;
	}

	/**
	 * Moves the date by the number of days, counted in the support hours of the service level
	 * when they are used, else in calendar days.
	 *
	 * @param attributeID the attribute whose support hours apply; -1 for the service level of the
	 *        item
	 * @param direction true to move forward
	 */
	public Double calculateDate(Double date, Double days, long attributeID, boolean direction)
	{
		if (date == null || days == null)
		{
			return date;
		}
		double d = days.doubleValue();
		WFServiceLevel level = (useServiceLevelIsSelected() || useOpeningHoursIsSelected()) ? getServiceLevel(attributeID) : null;
		// Zero or negative days, or a level without support hours (null result), fall back to
		// plain calendar arithmetic.
		if (level != null && d > 0)
		{
			Double result = addSupportTime(level, date.doubleValue(), d, direction);
			if (result != null)
			{
				return result;
			}
		}
		return new Double(direction ? date.doubleValue() + d : date.doubleValue() - d);
	}

	/**
	 * @return the time between start and finish, in support hours when they are used
	 */
	private double duration(Double start, Double finish)
	{
		// The duration always uses the item's own service level, unlike calculateDate, which can
		// take it from another attribute.
		WFServiceLevel level = (useServiceLevelIsSelected() || useOpeningHoursIsSelected()) ? getServiceLevel() : null;
		double s = start.doubleValue();
		double f = finish.doubleValue();
		if (level != null && f > s)
		{
			// Only the time inside the support intervals counts: two intervals of 0.25 day each
			// give a duration of 0.5.
			Double[][] intervals = level.getSupportDateIntervals(s, f);
			if (intervals != null)
			{
				double total = 0;
				for (int i = 0; i < intervals[0].length; i++)
				{
					total += intervals[1][i].doubleValue() - intervals[0][i].doubleValue();
				}
				return total;
			}
		}
		// A finish before the start gives a negative calendar difference.
		return f - s;
	}

	/**
	 * @return the date that lies the days of support time after (or before) the date; null if the
	 *         service level has no support hours
	 */
	private static Double addSupportTime(WFServiceLevel level, double date, double days, boolean forward)
	{
		// The first window is a week per day of support plus a week, at least 14 days: 3 days
		// gives 28. It doubles while the support time falls short, so the last window tried is
		// 3584 days (28 doubled seven times).
		double window = Math.max(14.0, days * 7.0 + 7.0);
		while (window <= MAX_SEARCH)
		{
			Double[][] intervals = forward ? level.getSupportDateIntervals(date, date + window) : level.getSupportDateIntervals(date - window, date);
			// Null from the level means it has no support hours at all, so no wider window can
			// help; an empty list only means none in this window.
			if (intervals == null || intervals[0].length == 0)
			{
				if (intervals == null)
				{
					return null;
				}
				window *= 2;
				continue;
			}
			// Each pass counts again from the date, because the wider window starts there too.
			double left = days;
			int n = intervals[0].length;
			for (int k = 0; k < n; k++)
			{
				int i = forward ? k : n - 1 - k;
				double s = intervals[0][i].doubleValue();
				double e = intervals[1][i].doubleValue();
				// The date lies in the first interval that covers the rest: with intervals of 0.25
				// day and 0.6 day to add, the result is 0.1 into the third.
				if (e - s >= left)
				{
					return new Double(forward ? s + left : e - left);
				}
				left -= e - s;
			}
			window *= 2;
		}
		return null;
	}

	private WFServiceLevel getServiceLevel()
	{
		return getServiceLevel(-1);
	}

	/**
	 * @return the service level of the attribute (-1: of the item), or null
	 */
	private WFServiceLevel getServiceLevel(long attributeID)
	{
		// -1 stands for the item's own service level attribute.
		long attribute = attributeID == -1 ? SERVICE_LEVEL : attributeID;
		if (!hasAttribute(attribute))
		{
			return null;
		}
		Object value = getValue(attribute);
		if (value instanceof WFServiceLevel)
		{
			return (WFServiceLevel) value;
		}
		// An entity that is not a WFServiceLevel gives no support hours.
		if (value instanceof IAppEntity)
		{
			return null;
		}
		if (value instanceof AppOID)
		{
			// An OID is opened as an entity; anything that does not come back as a WFServiceLevel
			// gives null.
			IAppEntity level = getSession().getEntityHome(281478448218157L).open((AppOID) value, new com.hp.ifc.util.marshal.AppAttributeSelection(), false);
			return level instanceof WFServiceLevel ? (WFServiceLevel) level : null;
		}
		return null;
	}

	private boolean hasAttribute(long attribute)
	{
		// The attribute ids are searched on every call.
		AppOID[] ids = getEntityInfo().getAttributeIds();
		for (int i = 0; i < ids.length; i++)
		{
			if (ids[i].longValue() == attribute)
			{
				return true;
			}
		}
		return false;
	}

	private static Double toDouble(Object value)
	{
		if (value instanceof Double)
		{
			return (Double) value;
		}
		// Null and values that are not numbers become null.
		return value instanceof Number ? new Double(((Number) value).doubleValue()) : null;
	}
}
