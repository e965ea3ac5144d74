/*
 * Stand-in for com.jclark.xsl.sax.FileDestination of James Clark's XT processor.
 */
package com.jclark.xsl.sax;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A result written to a file (created or replaced). */
public class FileDestination implements Destination {

    private final File file;

    public FileDestination(File file) {
        this.file = file;
    }

    public OutputStream getOutputStream(String contentType, String encoding) throws IOException {
        return new FileOutputStream(file);
    }
}
