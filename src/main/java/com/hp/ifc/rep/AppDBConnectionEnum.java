package com.hp.ifc.rep;

/**
 * The database connections (connection stores) of the program.
 */
public class AppDBConnectionEnum
{
	/** the repository database */
	public static final int repository = 1;
	/** the data store */
	public static final int datastore = 11;

	public static final String REVISION = "$Revision: 1 $";

	private AppDBConnectionEnum()
	{
	}

	/**
	 * @return true if the value is a connection store
	 */
	public static boolean valid(int value)
	{
		// Only 1 and 11 are valid. As strings they name the store subgroups of an account.
		return value == repository || value == datastore;
	}
}
