/*
 * Stand-in for com.jclark.xsl.sax.OutputMethodHandlerImpl of James Clark's XT processor.
 */
package com.jclark.xsl.sax;

/** The output method handler of a processor: writes its result to the destination set. */
public class OutputMethodHandlerImpl implements OutputMethodHandler {

    private Destination destination;

    public OutputMethodHandlerImpl(XSLProcessor processor) {
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public Destination getDestination() {
        return destination;
    }
}
