/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Fields (ADO).
 */
package com.ms.wfc.data;

/** The columns of a recordset. */
public class Fields {
}
