package com.hp.ifc.da;

/**
 * Builds the parts of where clauses in the SQL Server dialect.
 */
class AppWhereSqlServer extends AppWhereSQL
{
    /**
     * Adds nothing to AppWhereSQL; the dialect is passed on.
     */
    AppWhereSqlServer(int iDialect)
    {
        super(iDialect);
    }

public static final String REVISION = "$Revision: 1 $";
}
