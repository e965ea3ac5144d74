package com.hp.ifc.util.marshal.recordset;

/**
 * AppTransferTypesJDBC.
 */
public class AppTransferTypesJDBC {
}
