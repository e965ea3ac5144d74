/*
 * Stand-in for Microsoft's WFC interface com.ms.wfc.io.IDataStream.
 */
package com.ms.wfc.io;

/** A stream of bytes that can be read, written and positioned. */
public interface IDataStream {

    /** Reads up to count bytes into the buffer; returns the number read, 0 at the end. */
    int read(byte[] buffer, int offset, int count);

    /** Writes count bytes of the buffer. */
    void write(byte[] buffer, int offset, int count);

    /** Writes what is buffered to the underlying store. */
    void flush();

    void close();

    long getLength();

    long getPosition();

    void setPosition(long position);
}
