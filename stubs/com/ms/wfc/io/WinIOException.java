/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.WinIOException.
 */
package com.ms.wfc.io;

/** A file operation that the system refused (missing file or folder, no access). */
public class WinIOException extends IOException {

    public WinIOException() {
    }

    public WinIOException(String message) {
        super(message);
    }
}
