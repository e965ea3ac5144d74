/*
 * Stand-in for com.jclark.xsl.sax.OutputMethodHandler of James Clark's XT processor.
 */
package com.jclark.xsl.sax;

/** Writes the result of a transformation by the stylesheet's output method. */
public interface OutputMethodHandler {

    /** Where the result goes. */
    Destination getDestination();
}
