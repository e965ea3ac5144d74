package com.hp.ifc.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The data stream over a java.io DataInput (reading) or DataOutput (writing), e.g. a byte array
 * or an object stream of the network layer.
 */
public class AppDataStream implements IAppDataStream {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Exactly one of in and out is set. Using the other direction throws AppStreamException.
     */
    private final DataInput in;
    private final DataOutput out;
    /**
     * Only the constructor without arguments sets this; otherwise toByteArray returns null.
     */
    private ByteArrayOutputStream bytes;

    public AppDataStream(DataInput in) {
        this.in = in;
        this.out = null;
    }

    public AppDataStream(DataOutput out) {
        this.in = null;
        this.out = out;
    }

    /**
     * A stream that reads the given bytes.
     */
    public AppDataStream(byte[] data) {
        this(new DataInputStream(new ByteArrayInputStream(data)));
    }

    /**
     * A stream that writes into a byte array (see toByteArray).
     */
    public AppDataStream() {
        this.in = null;
        this.bytes = new ByteArrayOutputStream();
        this.out = new DataOutputStream(bytes);
    }

    /**
     * The bytes written so far to a stream made by the constructor without arguments.
     */
    public byte[] toByteArray() {
        // Flush first, so that any buffered writes are in the array.
        flush();
        return bytes == null ? null : bytes.toByteArray();
    }

    private DataInput in() {
        if (in == null) {
            throw new AppStreamException("The stream is not open for reading");
        }
        return in;
    }

    private DataOutput out() {
        if (out == null) {
            throw new AppStreamException("The stream is not open for writing");
        }
        return out;
    }

    /**
     * Turns the checked IOException into the unchecked AppStreamException, so the read and write
     * methods declare no exceptions.
     */
    private static AppStreamException failed(IOException e) {
        return new AppStreamException(e.toString(), e);
    }

    public boolean readBoolean() {
        try { return in().readBoolean(); } catch (IOException e) { throw failed(e); }
    }

    public byte readByte() {
        try { return in().readByte(); } catch (IOException e) { throw failed(e); }
    }

    public short readShort() {
        try { return in().readShort(); } catch (IOException e) { throw failed(e); }
    }

    public char readChar() {
        try { return in().readChar(); } catch (IOException e) { throw failed(e); }
    }

    public int readInt() {
        try { return in().readInt(); } catch (IOException e) { throw failed(e); }
    }

    public long readLong() {
        try { return in().readLong(); } catch (IOException e) { throw failed(e); }
    }

    public float readFloat() {
        try { return in().readFloat(); } catch (IOException e) { throw failed(e); }
    }

    public double readDouble() {
        try { return in().readDouble(); } catch (IOException e) { throw failed(e); }
    }

    /**
     * Unlike DataInput.readUTF, this reads a four-byte length and then that many UTF-8 bytes, so
     * it is not limited to 65535 bytes. It must match writeUTF: "hé" is 00 00 00 03, then 68 C3
     * A9.
     */
    public String readUTF() {
        try {
            int len = in().readInt();
            byte[] b = new byte[len];
            in().readFully(b);
            return new String(b, "UTF-8");
        } catch (IOException e) {
            throw failed(e);
        }
    }

    public void readFully(byte[] b) {
        try { in().readFully(b); } catch (IOException e) { throw failed(e); }
    }

    public void writeBoolean(boolean v) {
        try { out().writeBoolean(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeByte(int v) {
        try { out().writeByte(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeShort(int v) {
        try { out().writeShort(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeChar(int v) {
        try { out().writeChar(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeInt(int v) {
        try { out().writeInt(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeLong(long v) {
        try { out().writeLong(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeFloat(float v) {
        try { out().writeFloat(v); } catch (IOException e) { throw failed(e); }
    }

    public void writeDouble(double v) {
        try { out().writeDouble(v); } catch (IOException e) { throw failed(e); }
    }

    /**
     * A null string throws NullPointerException at getBytes; AppStreamer.writeString handles
     * strings that may be null.
     */
    public void writeUTF(String s) {
        try {
            byte[] b = s.getBytes("UTF-8");
            out().writeInt(b.length);
            out().write(b);
        } catch (IOException e) {
            throw failed(e);
        }
    }

    public void write(byte[] b) {
        try { out().write(b); } catch (IOException e) { throw failed(e); }
    }

    public void flush() {
        try {
            // Flushes only a Flushable DataOutput. For a stream open only for reading, out is null
            // and nothing happens.
            if (out instanceof java.io.Flushable) {
                ((java.io.Flushable) out).flush();
            }
        } catch (IOException e) {
            throw failed(e);
        }
    }
}
