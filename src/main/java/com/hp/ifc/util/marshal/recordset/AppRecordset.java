package com.hp.ifc.util.marshal.recordset;

/**
 * AppRecordset.
 */
public class AppRecordset {
}
