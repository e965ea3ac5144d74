/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.DataStream.
 */
package com.ms.wfc.io;

/** Base of the data streams, with the text writes built on the byte writes. */
public abstract class DataStream implements IDataStream {

    /** Writes the characters of the string as single bytes of the system's code page, no terminator. */
    public void writeStringCharsAnsi(String s) {
        byte[] b = s.getBytes();
        write(b, 0, b.length);
    }

    public void flush() {
    }
}
