package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;

/**
 * Notification sent by an entity to its listeners. The reason tells what happened: 1 a value
 * changed (attribute holds the path, argument the new value), 2 the changes are saved or
 * transferred (progress 0 at the start, 100 at the end), 3 the entity was (re)loaded,
 * 4 a save failed, 5/6 an attribute got enabled/disabled, 7/8 required/not required,
 * 9/10 read-only/writable, 11 a choice list is available (argument holds its where),
 * 13 a message for the user (argument), 14 the choice list of the attribute is to be opened.
 */
public class AppEntityEvent
{
	public static final String REVISION = "$Revision: 1 $";

	/** what happened */
	public int reason;

	/** the attribute path the event is about, null when it concerns the whole entity */
	public AppOID[] attribute;

	/** the value or object belonging to the event */
	public Object argument;

	/** progress in percent of a save or transfer (reason 2) */
	public int progress;

	public AppEntityEvent(int reason, AppOID attribute, Object argument)
	{
		// A single attribute becomes a path of length one; null stays null, meaning the whole
		// entity. Progress starts at 0.
		this(reason, attribute == null ? null : new AppOID[] { attribute }, argument, 0);
	}

	public AppEntityEvent(int reason, AppOID[] attribute, Object argument, int progress)
	{
		this.reason = reason;
		this.attribute = attribute;
		this.argument = argument;
		this.progress = progress;
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("AppEntityEvent[reason=").append(reason);
		if (attribute != null)
		{
			sb.append(", attribute=");
			// Path elements are joined with dots, so a path {a, b} prints as "attribute=a.b".
			for (int i = 0; i < attribute.length; i++)
			{
				if (i > 0)
					sb.append('.');
				sb.append(attribute[i]);
			}
		}
		if (argument != null)
			sb.append(", argument=").append(argument);
		// Progress is printed only for reason 2, since only saves and transfers report it.
		if (reason == 2)
			sb.append(", progress=").append(progress);
		return sb.append(']').toString();
	}
}
