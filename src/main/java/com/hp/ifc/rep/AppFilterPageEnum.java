package com.hp.ifc.rep;

/**
 * Defines the filter page enumerations associated with application filter
 * pages. 
 *
 */

public class AppFilterPageEnum {

	/**
	 * The most common filter choices. 
	 */
	public final static int fpStandard = 0;

	/**
	 * Filter pages for advanced operations and preferences.
	 */
	public final static int fpAdvanced = 9;

	/**
	 * Filter pages for moreChoices.
	 */
	public final static int fpMoreChoices = 5;

	/**
	 * Checks if a supplied value is a valid filter page value
	 *
	 * @param value the value to check
	 * @return <code>true</code> if <code>value</code> is a valid filter page value;
	 *         <code>false</code> otherwise
	 */
	public static final boolean valid(int value) {
		// The accepted values 0, 5 and 9 are not contiguous, so each is tested separately.
		return ((value == fpStandard) || (value == fpAdvanced) || (value == fpMoreChoices));
	}

	// version string
	public final static String REVISION = "$Revision: 5 $";
}
