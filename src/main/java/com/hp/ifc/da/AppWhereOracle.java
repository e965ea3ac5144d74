package com.hp.ifc.da;

/**
 * Builds the parts of where clauses in the Oracle dialect.
 */
class AppWhereOracle extends AppWhereSQL
{
    /**
     * Adds nothing to AppWhereSQL; the dialect is passed on.
     */
    AppWhereOracle(int iDialect)
    {
        super(iDialect);
    }

public static final String REVISION = "$Revision: 1 $";
}
