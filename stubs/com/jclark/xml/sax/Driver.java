/*
 * Stand-in for com.jclark.xml.sax.Driver of James Clark's XP parser: hands on to the JDK's SAX
 * parser.
 */
package com.jclark.xml.sax;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

/** A SAX 1 parser backed by the JDK's namespace-aware SAX parser. */
public class Driver extends XMLReaderAdapter {

    public Driver() {
        super(newReader());
    }

    private static XMLReader newReader() {
        try {
            SAXParserFactory f = SAXParserFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e.toString());
        } catch (SAXException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
