/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.MemoryStream.
 */
package com.ms.wfc.io;

/** A data stream held in a growing byte array. */
public class MemoryStream extends DataStream {

    private byte[] data;
    private int length;
    private int position;

    public MemoryStream() {
        data = new byte[256];
    }

    public int read(byte[] buffer, int offset, int count) {
        int n = Math.max(0, Math.min(count, length - position));
        System.arraycopy(data, position, buffer, offset, n);
        position += n;
        return n;
    }

    public void write(byte[] buffer, int offset, int count) {
        int end = position + count;
        if (end > data.length) {
            byte[] bigger = new byte[Math.max(end, data.length * 2)];
            System.arraycopy(data, 0, bigger, 0, length);
            data = bigger;
        }
        System.arraycopy(buffer, offset, data, position, count);
        position = end;
        if (end > length) {
            length = end;
        }
    }

    public void close() {
    }

    public long getLength() {
        return length;
    }

    public long getPosition() {
        return position;
    }

    /** Moves to the position (0 to the length). */
    public void setPosition(long position) {
        if (position < 0 || position > length) {
            throw new IOException("Position " + position + " is outside the stream");
        }
        this.position = (int) position;
    }
}
