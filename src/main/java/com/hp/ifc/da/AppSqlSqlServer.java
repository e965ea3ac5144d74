package com.hp.ifc.da;

/**
 * Builds the SQL statements in the SQL Server dialect: outer joins are written as ANSI joins in
 * the from clause, and the rows of every table of an entity are deleted one table at a time.
 */
class AppSqlSqlServer extends AppSQL
{
    AppSqlSqlServer(int iDialect)
    {
        super(iDialect);
        // Set after super(iDialect), so code in the AppSQL constructor cannot rely on them.
        bANSIJoin = true;
        bCascadingDelete = false;
    }

public static final String REVISION = "$Revision: 1 $";
}
