package com.hp.ifc.ui.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.TestLogon;
import com.ms.wfc.ui.Form;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The report conversion XMLtoHTML, on the com.jclark XT stand-in: the XML file is
 * transformed by the XSL style sheet into HTML after the UTF-8 meta header; a missing or broken
 * style sheet gives false.
 */
class AppPrintUtilitiesTest
{
    @TempDir
    Path dir;

    @Test
    void xmlIsTurnedIntoHtmlByTheStyleSheet() throws Exception
    {
        Path xml = write("report.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<report><line>Fish &amp; chips</line><line>two</line></report>");
        Path xsl = write("detail.xsl", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"html\" encoding=\"UTF-8\"/>"
            + "<xsl:template match=\"/report\"><body><xsl:for-each select=\"line\"><p><xsl:value-of select=\".\"/></p>"
            + "</xsl:for-each></body></xsl:template></xsl:stylesheet>");
        Path html = dir.resolve("report.html");

        assertTrue(AppPrintUtilities.XMLtoHTML(xml.toString(), xsl.toString(), html.toString()));
        String out = new String(Files.readAllBytes(html), StandardCharsets.UTF_8);
        assertTrue(out.startsWith("<head>\t<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"), out);
        assertTrue(out.replaceAll("\\s", "").endsWith("</head><body><p>Fish&amp;chips</p><p>two</p></body>"), out);

        // no style sheet: nothing is converted
        Path none = dir.resolve("none.html");
        assertFalse(AppPrintUtilities.XMLtoHTML(xml.toString(), dir.resolve("missing.xsl").toString(), none.toString()));
        assertFalse(Files.exists(none));
        // a style sheet with errors: false, no exception
        Path broken = write("broken.xsl", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:template match=\"/\"><xsl:value-of/></xsl:template></xsl:stylesheet>");
        assertFalse(AppPrintUtilities.XMLtoHTML(broken.toFile(), xml.toFile(), dir.resolve("b.html").toFile()));
    }

    /**
     * Printing a report whose XML file cannot be written: the error is shown, and the printer
     * window goes away and leaves the report's form enabled.
     */
    @Test
    void aReportThatCannotBeWrittenLeavesItsFormEnabled() throws Exception
    {
        TestLogon.start();
        final Unwritable[] report = new Unwritable[1];
        Dialogs dialogs = new Dialogs();
        try
        {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run()
                {
                    report[0] = new Unwritable();
                    report[0].show();
                    AppPrintUtilities.print(report[0], false);
                }
            });
        }
        finally
        {
            dialogs.end();
        }
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run()
            {
                assertFalse(AppHTMLPrinter.getInstance(null).getVisible());
                assertTrue(report[0].getEnabled());
                report[0].close();
            }
        });
        assertEquals(1, dialogs.texts.size(), String.valueOf(dialogs.texts));
    }

    /** A report (a form) whose XML cannot be written, as when the disk is full. */
    static class Unwritable extends Form implements IAppXMLPrintable
    {
        public String getStyleSheetFolder() { return null; }
        public AppPrintInfo createPrintInfo() { return new AppPrintInfo(); }
        public String getCurrentStyleSheet() { return null; }
        public void setCurrentStyleSheet(String name) { }
        public void toXML(OutputStream out, AppPrintInfo pinfo) throws IOException { throw new IOException("disk full"); }
        public void toXML(OutputStream out, AppPrintInfo pinfo, String xmlFileName) throws IOException { toXML(out, pinfo); }
        public void print(boolean showDialog) { }
        public void preview() { }
        public boolean getEnablePrintPreview() { return true; }
    }

    private Path write(String name, String text) throws Exception
    {
        return Files.write(dir.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }
}
