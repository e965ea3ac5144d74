package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;

/**
 * Extracts the chosen UI rules (the records of the UI rule entity).
 */
public class AppExtractionVisitorUIRules extends AppExtractionVisitorObjects
{
	public static final String REVISION = "$Revision: 1 $";

	/** the entity of the UI rules */
	private static final long UI_RULES = 281481206431748L;

	/**
	 * @param ruleIDs the rules extracted, null for none
	 */
	public AppExtractionVisitorUIRules(AppOID[] ruleIDs)
	{
		// Null becomes an empty array, so nothing is extracted rather than every rule.
		super(new AppOID(UI_RULES), ruleIDs == null ? new AppOID[0] : ruleIDs);
	}
}
