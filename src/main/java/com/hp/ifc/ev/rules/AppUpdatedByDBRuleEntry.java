package com.hp.ifc.ev.rules;

/**
 * The mark that a database rule updated an object: the rule and the key of the object. The
 * change event of that update does not trigger the same rule again.
 */
public final class AppUpdatedByDBRuleEntry
{
	public static final String REVISION = "$Revision: 1 $";

	private final long ruleID;
	private final long key;

	public AppUpdatedByDBRuleEntry(long ruleID, long key)
	{
		this.ruleID = ruleID;
		this.key = key;
	}

	/**
	 * Equal when both the rule and the object match, so each pair is a single key in
	 * AppUpdatedByDBRuleQueue.
	 */
	public boolean equals(Object o)
	{
		if (!(o instanceof AppUpdatedByDBRuleEntry))
			return false;
		AppUpdatedByDBRuleEntry e = (AppUpdatedByDBRuleEntry) o;
		return e.ruleID == ruleID && e.key == key;
	}

	public int hashCode()
	{
		// Folds both longs into the hash, matching equals.
		return (int) (ruleID ^ (ruleID >>> 32) ^ key ^ (key >>> 32));
	}

	public String toString()
	{
		return "rule " + ruleID + " object " + key;
	}
}
