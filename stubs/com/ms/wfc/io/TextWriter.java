/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.TextWriter.
 */
package com.ms.wfc.io;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/** Writes lines to a new (or emptied) text file in the system's code page, ended by CR LF. */
public class TextWriter {

    private final BufferedWriter writer;

    /** Creates or empties the file; WinIOException when it cannot be written. */
    public TextWriter(String fileName) {
        try {
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(File.toJavaFile(fileName))));
        } catch (java.io.IOException e) {
            throw new WinIOException(e.getMessage());
        }
    }

    public void writeLine(String s) {
        try {
            writer.write(s == null ? "" : s);
            writer.write("\r\n");
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void close() {
        try {
            writer.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }
}
