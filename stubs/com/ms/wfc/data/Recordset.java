/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Recordset (ADO).
 */
package com.ms.wfc.data;

/** An ADO recordset held in memory. */
public class Recordset {
}
