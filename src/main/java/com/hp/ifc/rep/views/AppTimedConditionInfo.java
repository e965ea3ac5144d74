package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * A condition of a rule that may be timed: it then holds a given time (milliseconds, before
 * when negative) after the date in another attribute (the timed attributes).
 * @hierarchy   AppAbstractInfo / AppConditionInfo / AppTimedConditionInfo
 */
public class AppTimedConditionInfo extends AppConditionInfo
{
	/**
	 * Null for a condition that is not timed, and then when is 0.
	 */
	private AppOID[] timedAttributes;
	private long when;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTimedConditionInfo()
	{
	}

	/**
	 * A condition with a list of values.
	 */
	public AppTimedConditionInfo(AppOID[] attribute, int operator, Object[] values, AppOID[] timedAttributes, long when)
	{
		super(attribute, operator, values);
		this.timedAttributes = timedAttributes;
		this.when = when;
	}

	/**
	 * A condition with one value or a range.
	 */
	public AppTimedConditionInfo(AppOID[] attribute, int operator, Object value1, Object value2,
		AppOID[] timedAttributes, long when)
	{
		super(attribute, operator, value1, value2);
		this.timedAttributes = timedAttributes;
		this.when = when;
	}

	/**
	 * The condition, not timed.
	 */
	public AppTimedConditionInfo(AppConditionInfo condition)
	{
		// Leaves timedAttributes null and when 0, which mark the condition as not timed.
		super(condition);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		timedAttributes = (AppOID[]) AppStreamer.readValue(stream);
		// Kept as a long because 2^31 milliseconds is only about 24.8 days. Example: -86400000
		// means one day before the date.
		when = stream.readLong();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeValue(stream, timedAttributes);
		stream.writeLong(when);
	}

	/**
	 * @return the date attribute the condition is timed on, or null
	 */
	public AppOID[] getTimedAttributes()
	{
		return timedAttributes;
	}

	/**
	 * @return the time after the date in the timed attributes at which the condition holds;
	 *         0 for a condition that is not timed
	 */
	public long getWhen()
	{
		return when;
	}
}
