/*
 * Stand-in for com.jclark.xsl.sax.Destination of James Clark's XT processor.
 */
package com.jclark.xsl.sax;

import java.io.IOException;
import java.io.OutputStream;

/** Where the result of a transformation is written. */
public interface Destination {

    /** Opens the stream the result is written to. */
    OutputStream getOutputStream(String contentType, String encoding) throws IOException;
}
