/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Field (ADO).
 */
package com.ms.wfc.data;

/** A column of a recordset, read and written at its current row. */
public class Field {
}
