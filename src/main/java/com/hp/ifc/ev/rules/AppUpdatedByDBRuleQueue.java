package com.hp.ifc.ev.rules;

import java.util.Hashtable;

/**
 * The objects database rules have just updated (AppUpdatedByDBRuleEntry); each mark is taken
 * away by the change event it causes.
 */
public final class AppUpdatedByDBRuleQueue
{
	public static final String REVISION = "$Revision: 1 $";

	/** entry to the number of updates not yet seen as events */
	private static final Hashtable entries = new Hashtable();

	private AppUpdatedByDBRuleQueue()
	{
	}

	public static void put(AppUpdatedByDBRuleEntry entry)
	{
		synchronized (entries)
		{
			Integer n = (Integer) entries.get(entry);
			entries.put(entry, new Integer(n == null ? 1 : n.intValue() + 1));
		}
	}

	/**
	 * Takes one mark of the entry away.
	 * @return the entry, or null when it was not marked
	 */
	public static AppUpdatedByDBRuleEntry remove(AppUpdatedByDBRuleEntry entry)
	{
		synchronized (entries)
		{
			Integer n = (Integer) entries.get(entry);
			if (n == null)
				return null;
			// The entry is dropped at its last mark. Two puts then three removes return the entry,
			// the entry, then null.
			if (n.intValue() <= 1)
				entries.remove(entry);
			else
				entries.put(entry, new Integer(n.intValue() - 1));
			return entry;
		}
	}
}
