/*
 * Stand-in for com.ms.dll.Win32Exception of Microsoft's Java SDK.
 */
package com.ms.dll;

/** A failed Win32 call, with the description of its error code. */
public class Win32Exception extends RuntimeException {

    private final int errorCode;

    public Win32Exception(int errorCode) {
        super(getErrorDescription(errorCode));
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description of a Win32 (or ShellExecute) error code. */
    public static String getErrorDescription(int errorCode) {
        switch (errorCode) {
        case 0:
            return "The system is out of memory or resources.";
        case 2:
            return "The system cannot find the file specified.";
        case 3:
            return "The system cannot find the path specified.";
        case 5:
            return "Access is denied.";
        case 8:
            return "Not enough storage is available to process this command.";
        case 11:
            return "An attempt was made to load a program with an incorrect format.";
        case 31:
            return "No application is associated with the specified file for this operation.";
        default:
            return "Error " + errorCode + ".";
        }
    }
}
