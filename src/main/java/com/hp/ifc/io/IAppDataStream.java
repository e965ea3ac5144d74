package com.hp.ifc.io;

/**
 * A binary stream of primitive values for persistable objects. Failures of the underlying
 * stream are thrown as AppStreamException, so the methods declare no checked exception.
 */
public interface IAppDataStream {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * A value is read back with the read method that matches its write method, in the order the
     * values were written.
     */
    boolean readBoolean();

    byte readByte();

    short readShort();

    char readChar();

    int readInt();

    long readLong();

    float readFloat();

    double readDouble();

    /**
     * Reads a string written by writeUTF.
     */
    String readUTF();

    /**
     * Reads len bytes into the array.
     */
    void readFully(byte[] b);

    void writeBoolean(boolean v);

    void writeByte(int v);

    void writeShort(int v);

    void writeChar(int v);

    void writeInt(int v);

    void writeLong(long v);

    void writeFloat(float v);

    void writeDouble(double v);

    /**
     * Writes a string of any length (not null).
     */
    void writeUTF(String s);

    /**
     * Writes the bytes without their count, so the reader must know the length to give readFully
     * an array of that size.
     */
    void write(byte[] b);

    void flush();
}
