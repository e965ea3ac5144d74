package com.hp.ifc.da;

import com.hp.ifc.types.AppOID;

/**
 * One data manipulation statement (insert, update or delete) with the table it changes.
 */
class AppDMLAction
{
    /**
     * Both fields are fixed at construction. toString gives the bare statement text, so logging an
     * action prints its SQL.
     */
    private final AppOID tableOID;
    private final String dmlString;

    AppDMLAction(AppOID tableOID, String dmlString)
    {
        this.tableOID = tableOID;
        this.dmlString = dmlString;
    }

    AppOID getTableOID()
    {
        return tableOID;
    }

    String getDMLString()
    {
        return dmlString;
    }

    public String toString()
    {
        return dmlString;
    }

public static final String REVISION = "$Revision: 1 $";
}
