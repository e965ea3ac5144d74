package com.hp.ifc.io;

import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppFont;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Stack;

/**
 * Writes an XML document element by element (UTF-8). A start tag stays open for attributes
 * until content, a child element or the end tag follows; an attribute value can also be written
 * in parts between startAttribute and endAttribute.
 */
public class AppXmlWriter {
    public static final String REVISION = "$Revision: 1 $";

    private final Writer out;
    private final Stack elements = new Stack();
    /**
     * tagOpen: a start tag has been written without its closing '>'. inAttribute: an attribute
     * value is open after its opening quote.
     */
    private boolean tagOpen = false;
    private boolean inAttribute = false;
    private boolean hasContent = false;

    public AppXmlWriter(OutputStream stream) throws IOException {
        out = new OutputStreamWriter(stream, "UTF-8");
        // The declaration is written at once, followed by CRLF.
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n");
    }

    /**
     * The colour as a CSS value, "#rrggbb".
     */
    public static String toString(AppColor color) {
        if (color == null) {
            return "";
        }
        // Setting bit 24 forces seven hex digits for an RGB value up to 0xFFFFFF, so dropping the
        // first digit keeps six with leading zeros. E.g. 0x00FF00 gives "100ff00", then "#00ff00".
        String hex = Integer.toHexString(color.toRGB() | 0x1000000);
        return "#" + hex.substring(1);
    }

    /**
     * The font as CSS properties, e.g. "font-family:Arial; font-size:8pt; font-weight:bold".
     */
    public static String toString(AppFont font) {
        if (font == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        if (font.getName() != null) {
            sb.append("font-family:").append(font.getName()).append("; ");
        }
        float size = font.getSize();
        sb.append("font-size:");
        // Whole sizes print without ".0": 8.0 gives "8pt", 8.5 gives "8.5pt".
        if (size == (int) size) {
            sb.append((int) size);
        } else {
            sb.append(size);
        }
        sb.append("pt; font-weight:").append(font.getBold() ? "bold" : "normal");
        if (font.getItalic()) {
            sb.append("; font-style:italic");
        }
        // Only one decoration is written; underline wins when both are set.
        if (font.getUnderline() || font.getStrikeout()) {
            sb.append("; text-decoration:").append(font.getUnderline() ? "underline" : "line-through");
        }
        return sb.toString();
    }

    private void closeTag() throws IOException {
        // An attribute still open gets its closing quote before the '>'.
        if (inAttribute) {
            endAttribute();
        }
        if (tagOpen) {
            out.write('>');
            tagOpen = false;
        }
    }

    public void startElement(String name) throws IOException {
        closeTag();
        out.write('<');
        out.write(name);
        elements.push(name);
        tagOpen = true;
        hasContent = false;
    }

    public void endElement(String name) throws IOException {
        if (inAttribute) {
            endAttribute();
        }
        // An end tag must match the innermost open element, or this throws before the tag is
        // written.
        if (elements.isEmpty() || !elements.peek().equals(name)) {
            throw new IOException("End tag " + name + " does not match the open element "
                    + (elements.isEmpty() ? "(none)" : (String) elements.peek()));
        }
        elements.pop();
        // An element with no content or children still has its start tag open, so it is closed as
        // empty, e.g. <a x="1"/>.
        if (tagOpen) {
            out.write("/>");
            tagOpen = false;
        } else {
            out.write("</");
            out.write(name);
            out.write('>');
        }
        hasContent = true;
    }

    /**
     * Adds an attribute to the open start tag.
     */
    public void attribute(String name, String value) throws IOException {
        startAttribute(name);
        write(value);
        endAttribute();
    }

    /**
     * Adds an attribute with the text of the value (an id, a number ...); null gives an empty
     * value.
     */
    public void attribute(String name, Object value) throws IOException {
        attribute(name, (value == null) ? "" : value.toString());
    }

    /**
     * Starts an attribute of the open start tag; write gives its value.
     */
    public void startAttribute(String name) throws IOException {
        // Attributes go only into a start tag that is still open, and only one at a time.
        if (!tagOpen || inAttribute) {
            throw new IOException("Attribute " + name + " outside of a start tag");
        }
        out.write(' ');
        out.write(name);
        out.write("=\"");
        inAttribute = true;
    }

    public void endAttribute() throws IOException {
        if (inAttribute) {
            out.write('"');
            inAttribute = false;
        }
    }

    /**
     * Writes text: the value of the current attribute, or content of the current element.
     */
    public void write(String text) throws IOException {
        if (text == null) {
            return;
        }
        // Text outside an attribute is element content, so the start tag is closed first.
        if (!inAttribute) {
            closeTag();
            hasContent = true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<':
                    out.write("&lt;");
                    break;
                case '>':
                    out.write("&gt;");
                    break;
                case '&':
                    out.write("&amp;");
                    break;
                case '"':
                    // A quote needs escaping only inside a double-quoted attribute value.
                    out.write(inAttribute ? "&quot;" : "\"");
                    break;
                default:
                    // Control characters other than tab, LF and CR are not allowed in XML 1.0, so
                    // they become spaces.
                    if (c < 0x20 && c != '\t' && c != '\n' && c != '\r') {
                        out.write(' ');
                    } else {
                        out.write(c);
                    }
            }
        }
    }

    public void comment(String text) throws IOException {
        // A comment cannot go inside a start tag, so the tag is closed first.
        closeTag();
        out.write("<!--");
        // "--" may not appear inside a comment
        out.write(text == null ? "" : text.replace("--", "- -"));
        out.write("-->");
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        // Only a pending '>' is written; elements not yet ended stay unended.
        closeTag();
        out.close();
    }
}
