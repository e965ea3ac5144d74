/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.AdoException (ADO).
 */
package com.ms.wfc.data;

/** A failed ADO operation: a value a field cannot take, a move past the end, a missing row. */
public class AdoException extends com.ms.wfc.core.WFCException {

    public AdoException(String message) {
        super(message);
    }
}
