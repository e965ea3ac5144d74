package com.hp.ifc.util.marshal.recordset;

/**
 * AppTransferTypes.
 */
public class AppTransferTypes {
}
