package com.hp.ifc.da;

/**
 * Builds the SQL statements in the Oracle dialect: joins are written in the where clause with
 * the (+) marker for outer joins, and a delete of the leading table cascades in the database.
 */
class AppSqlOracle extends AppSQL
{
    AppSqlOracle(int iDialect)
    {
        super(iDialect);
        // These flags are set after super(iDialect), so the AppSQL constructor still sees its own
        // values, not these.
        bANSIJoin = false;
        bCascadingDelete = true;
    }

public static final String REVISION = "$Revision: 1 $";
}
