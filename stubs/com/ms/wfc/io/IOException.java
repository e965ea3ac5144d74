/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.IOException.
 */
package com.ms.wfc.io;

/** A failed input or output operation. */
public class IOException extends com.ms.wfc.core.WFCException {

    public IOException() {
    }

    public IOException(String message) {
        super(message);
    }
}
