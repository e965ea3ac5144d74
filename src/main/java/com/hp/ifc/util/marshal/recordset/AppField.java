package com.hp.ifc.util.marshal.recordset;

/**
 * AppField.
 */
public class AppField {
}
