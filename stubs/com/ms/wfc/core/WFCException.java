// Stand-in for Microsoft's WFC class com.ms.wfc.core.WFCException, backed by the JDK.
package com.ms.wfc.core;

/** The base of WFC's exceptions. */
public class WFCException extends RuntimeException {
    public WFCException() {
    }

    public WFCException(String message) {
        super(message);
    }
}
