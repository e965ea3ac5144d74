package com.hp.ifc.util.marshal.recordset;

import java.sql.Types;

/**
 * Registers the SD types the JDBC column types are read as. Numbers with decimals are read as
 * double, texts of unlimited length (LONGVARCHAR, CLOB) as long strings, yes/no columns as int.
 * Both dialects (0 Oracle, 1 SQL Server) report their columns by the standard JDBC types.
 */
public class AppTransferTypesJDBC extends AppTransferTypes {
    public static final String REVISION = "$Revision: 1 $";

    private static final AppTransferTypesJDBC instance = new AppTransferTypesJDBC();

    protected AppTransferTypesJDBC() {
    }

    /**
     * Registers the JDBC types for the dialect and returns the table.
     */
    public static synchronized AppTransferTypesJDBC getTypeList(int dialect) {
        // Only the driver-to-SD direction is registered. Each call writes the same entries again,
        // so repeated calls change nothing.
        setTypeSdCode(Types.BIT, 2);
        setTypeSdCode(Types.BOOLEAN, 2);
        setTypeSdCode(Types.TINYINT, 2);
        setTypeSdCode(Types.SMALLINT, 2);
        setTypeSdCode(Types.INTEGER, 2);
        setTypeSdCode(Types.BIGINT, 3);
        setTypeSdCode(Types.NUMERIC, 4);
        setTypeSdCode(Types.DECIMAL, 4);
        // JDBC FLOAT is a double-precision type, so it reads as double (4); only REAL reads as
        // float (5).
        setTypeSdCode(Types.DOUBLE, 4);
        setTypeSdCode(Types.FLOAT, 4);
        setTypeSdCode(Types.REAL, 5);
        // DATE, TIME and TIMESTAMP all read as date (6).
        setTypeSdCode(Types.DATE, 6);
        setTypeSdCode(Types.TIME, 6);
        setTypeSdCode(Types.TIMESTAMP, 6);
        setTypeSdCode(Types.CHAR, 7);
        setTypeSdCode(Types.VARCHAR, 7);
        setTypeSdCode(Types.NCHAR, 7);
        setTypeSdCode(Types.NVARCHAR, 7);
        setTypeSdCode(Types.LONGVARCHAR, 8);
        setTypeSdCode(Types.LONGNVARCHAR, 8);
        setTypeSdCode(Types.CLOB, 8);
        setTypeSdCode(Types.NCLOB, 8);
        return instance;
    }
}
