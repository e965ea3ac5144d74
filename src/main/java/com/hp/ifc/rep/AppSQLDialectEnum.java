package com.hp.ifc.rep;

/**
 * The SQL dialects of the database servers.
 */
public class AppSQLDialectEnum
{
	public static final int oracle = 0;
	public static final int sqlServer = 1;

	/**
	 * The names of the dialects, by dialect.
	 */
	public static final String[] names = { "Oracle", "SQLServer" };

	public static final String REVISION = "$Revision: 1 $";

	private AppSQLDialectEnum()
	{
	}

	/**
	 * @return true if the value is a dialect
	 */
	public static boolean valid(int value)
	{
		// The dialects run from oracle to sqlServer with no gap, so a new dialect must extend this
		// range and the names array.
		return value >= oracle && value <= sqlServer;
	}
}
