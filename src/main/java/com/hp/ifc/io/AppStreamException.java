package com.hp.ifc.io;

/**
 * Thrown when a data stream cannot be read or written, or holds data that does not fit the
 * classes reading it.
 */
public class AppStreamException extends RuntimeException {
    public static final String REVISION = "$Revision: 1 $";

    public AppStreamException(String message) {
        super(message);
    }

    /**
     * The cause keeps the underlying exception, e.g. the IOException wrapped by AppDataStream.
     */
    public AppStreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
