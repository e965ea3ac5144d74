package com.hp.ifc.rep.rul;

/**
 * The event types of the rules of the former rule format (AppRuleInfo).
 */
public final class AppRuleActionEnum
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRuleActionEnum()
	{
	}

	/**
	 * @return the event type as text; no texts are loaded for the event types of the former
	 *         rules, so this is the number of the event type
	 */
	public static String toString(int eventType)
	{
		// Event type 3 gives "3".
		return String.valueOf(eventType);
	}
}
