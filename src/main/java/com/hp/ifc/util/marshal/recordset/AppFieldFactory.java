package com.hp.ifc.util.marshal.recordset;

/**
 * AppFieldFactory.
 */
public class AppFieldFactory {
}
