// Stand-in for Microsoft's WFC class com.ms.wfc.core.WFCInvalidEnumException, backed by the JDK.
package com.ms.wfc.core;

/** Thrown for a value that is none of an enumeration's constants. */
public class WFCInvalidEnumException extends WFCInvalidArgumentException {
    public WFCInvalidEnumException(String message) {
        super(message);
    }

    public WFCInvalidEnumException(String argumentName, int value, Class enumClass) {
        super("Invalid value " + value + " for '" + argumentName + "'"
                + (enumClass == null ? "" : " (" + enumClass.getName() + ")"));
    }
}
