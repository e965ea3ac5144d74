/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.TextReader.
 */
package com.ms.wfc.io;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/** Reads the lines of a text file in the system's code page. */
public class TextReader {

    private final BufferedReader reader;

    /** Opens the file; WinIOException when it cannot be read. */
    public TextReader(String fileName) {
        try {
            reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(File.toJavaFile(fileName))));
        } catch (java.io.IOException e) {
            throw new WinIOException(e.getMessage());
        }
    }

    /** The next line without its terminator (CR, LF or CR LF), or null at the end. */
    public String readLine() {
        try {
            return reader.readLine();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }
}
