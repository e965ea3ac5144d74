/*
 * Stand-in for com.jclark.xsl.sax.XSLProcessorImpl of James Clark's XT processor: hands on to the
 * JDK's javax.xml.transform.
 */
package com.jclark.xsl.sax;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import javax.xml.transform.SourceLocator;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An XSLT processor backed by the JDK's TransformerFactory: parsing a document transforms it by
 * the loaded stylesheet and writes the result to the output method handler's destination. The
 * JDK's SAX parser reads the stylesheet and the documents.
 */
public class XSLProcessorImpl implements XSLProcessor, Parser {

    private Parser parser;
    private OutputMethodHandler outputMethodHandler;
    private Templates stylesheet;

    public void setParser(Parser parser) {
        // Never used: the JDK's SAX parser reads everything, unlike XT, which reads with this
        // parser.
        this.parser = parser;
    }

    public void setOutputMethodHandler(OutputMethodHandler handler) {
        this.outputMethodHandler = handler;
    }

    /** Compiles the stylesheet; SAXParseException (with its place) when it has errors. */
    public void loadStylesheet(InputSource source) throws SAXException, IOException {
        try {
            stylesheet = TransformerFactory.newInstance().newTemplates(new SAXSource(source));
        } catch (TransformerConfigurationException e) {
            throw toSAXException(e);
        }
    }

    /** Transforms the document by the stylesheet into the destination. */
    public void parse(InputSource source) throws SAXException, IOException {
        if (stylesheet == null) {
            throw new SAXException("No stylesheet is loaded");
        }
        if (outputMethodHandler == null || outputMethodHandler.getDestination() == null) {
            throw new SAXException("No destination is set");
        }
        OutputStream out = outputMethodHandler.getDestination().getOutputStream(null, null);
        try {
            stylesheet.newTransformer().transform(new SAXSource(source), new StreamResult(out));
        } catch (TransformerException e) {
            throw toSAXException(e);
        } finally {
            out.close();
        }
    }

    public void parse(String systemId) throws SAXException, IOException {
        parse(new InputSource(systemId));
    }

    public void setLocale(Locale locale) throws SAXException {
    }

    public void setEntityResolver(EntityResolver resolver) {
    }

    public void setDTDHandler(DTDHandler handler) {
    }

    public void setDocumentHandler(DocumentHandler handler) {
    }

    /**
     * Ignored: unlike a SAX parser, no error or warning goes to this handler; failures are thrown.
     */
    public void setErrorHandler(ErrorHandler handler) {
    }

    private static SAXException toSAXException(TransformerException e) {
        SourceLocator l = e.getLocator();
        Throwable cause = e.getException();
        if (cause instanceof SAXException) {
            return (SAXException) cause;
        }
        if (l != null) {
            return new SAXParseException(e.getMessage(), l.getPublicId(), l.getSystemId(),
                    l.getLineNumber(), l.getColumnNumber());
        }
        return new SAXException(e.getMessage());
    }
}
