package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.print.AppHTMLPrinter;
import com.ms.wfc.ui.HTMLControl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The item form's File, Print: AppPrintUtilities turns the form into HTML with the form's style
 * sheet (Memo.xsl of the installation's stylesheets/form folder; none is in the sources, so the
 * test puts a plain one there) and hands it to the printer window, AppHTMLPrinter, which loads
 * it and prints it (with the print dialog; on a machine without a printer the JDK says so) and
 * goes away.
 */
class AppHTMLPrinterTest {

    @Test
    void theFormIsPrintedThroughThePrinterWindow() throws Exception {
        TestLogon.start();
        Path folder = Paths.get(AppSystem.getStyleSheetFolder(), "form");
        // Records whether the folder was absent, so the cleanup removes only what the test made.
        boolean made = !Files.exists(folder);
        Path memo = folder.resolve("Memo.xsl");
        Files.createDirectories(folder);
        // A minimal sheet: one p element per field of the form's groups, so item 150's "first"
        // gives <p>first</p>.
        Files.write(memo, ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + "<xsl:output method=\"html\"/><xsl:template match=\"/OpenView\"><body>"
            + "<xsl:for-each select=\"data/entity/group/field\"><p><xsl:value-of select=\".\"/></p></xsl:for-each>"
            + "</body></xsl:template></xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        final AppDataForm[] form = new AppDataForm[1];
        // Null until the form is open; the cleanup ends it only if it was made.
        Dialogs dialogs = null;
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    form[0] = (AppDataForm) AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                    form[0].open(new AppOID(150L), false);
                }
            });
            // the machine's message that it has no printer is confirmed as the user does
            dialogs = new Dialogs();
            AppCommandBarTest.click(AppCommandBarTest.shown("FilePrint"), false);
            AppHTMLPrinter printer = (AppHTMLPrinter) TestAdministratorConsole.waitForForm(AppHTMLPrinter.class);
            // Up to 100 tries of 100 ms, about ten seconds, for the printer window to go away
            // after printing.
            for (int i = 0; i < 100 && printer.getVisible(); i++)
                Thread.sleep(100);
            TestAdministratorConsole.noErrorBox();
            assertFalse(printer.getVisible(), "the printer window stays");
            String url = ((HTMLControl) TestAdministratorConsole.field(printer, "html")).getURL();
            assertTrue(url.startsWith("file://"), url);
            String html = new String(Files.readAllBytes(Paths.get(url.substring("file://".length()))), StandardCharsets.UTF_8);
            assertTrue(html.contains("<p>first</p>"), html);
        } finally {
            if (dialogs != null)
                dialogs.end();
            // The sheet is always deleted; java.io.File.delete returns false and leaves the
            // stylesheet folder when it holds anything else.
            Files.delete(memo);
            if (made) {
                Files.delete(folder);
                new File(AppSystem.getStyleSheetFolder()).delete();
            }
            // The form is null when opening it threw.
            if (form[0] != null)
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        form[0].close();
                    }
                });
        }
    }
}
