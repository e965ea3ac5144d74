package com.hp.ifc.util.marshal.recordset;

/**
 * AppValue.
 */
public class AppValue {
}
