/*
 * Stand-in for com.jclark.xsl.sax.XSLProcessor of James Clark's XT processor.
 */
package com.jclark.xsl.sax;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/** An XSLT processor: a stylesheet is loaded, then each document parsed is transformed by it. */
public interface XSLProcessor {

    /** The parser of the stylesheet and the documents. */
    void setParser(Parser parser);

    void setOutputMethodHandler(OutputMethodHandler handler);

    void loadStylesheet(InputSource stylesheet) throws SAXException, IOException;
}
