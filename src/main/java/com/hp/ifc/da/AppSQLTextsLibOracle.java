package com.hp.ifc.da;

/**
 * The SQL texts of the Oracle dialect (dialect 0). The texts of AppSQLTextsLib are written in
 * this dialect, so it keeps them all.
 */
class AppSQLTextsLibOracle extends AppSQLTextsLib
{
    /**
     * It overrides nothing, so any text changed in AppSQLTextsLib changes the Oracle dialect too.
     */
    AppSQLTextsLibOracle()
    {
        super();
    }

public static final String REVISION = "$Revision: 1 $";
}
