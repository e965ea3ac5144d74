// Stand-in for Microsoft's WFC class com.ms.wfc.core.WFCInvalidArgumentException, backed by the JDK.
package com.ms.wfc.core;

/** Thrown for an argument out of its range. */
public class WFCInvalidArgumentException extends WFCException {
    public WFCInvalidArgumentException() {
    }

    public WFCInvalidArgumentException(String message) {
        super(message);
    }
}
