package com.hp.ifc.ui.print;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppPrintPreviewer;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.itsm.common.ui.UIReportSettingsPropertySheet;
import com.ms.wfc.ui.HTMLControl;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The data dictionary of the report settings sheet (taken from the system panel): its button
 * has the server describe the entities of the repository's module, and the preview shows the
 * report through the explorer style sheet (stylesheets/explorer/explorer.xsl): the module's name
 * in the header and the item's columns.
 */
class AppObjectModelReportTest {

    @Test
    void theDataDictionaryOfTheModuleIsShownThroughItsStyleSheet() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            // The sheet class comes from the console's system panel.
            final Class sheetClass = TestAdministratorConsole.panelSheet(console, UIReportSettingsPropertySheet.ExtenderInfo.class);
            // A one-element array lets the Runnable hand the sheet back out.
            final AppPropertySheet[] sheet = new AppPropertySheet[1];
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        sheet[0] = (AppPropertySheet) sheetClass.newInstance();
                        IAppPropertyPage[] pages = sheet[0].getPages();
                        for (int i = 0; i < pages.length; i++) {
                            // Only the page named GeneralPage has the data dictionary button.
                            if (pages[i].getClass().getSimpleName().equals("GeneralPage"))
                                ((AppButton) TestAdministratorConsole.field(pages[i], "bGenerateDataDictionary")).performClick();
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
            // This wait runs off the event thread, which has to stay free to open the preview.
            AppPrintPreviewer preview = (AppPrintPreviewer) TestAdministratorConsole.waitForForm(AppPrintPreviewer.class);
            String url = ((HTMLControl) TestAdministratorConsole.field(preview, "html")).getURL();
            // The URL is read first, then both forms are closed before any assertion, so a failure
            // leaves no form open.
            TestAdministratorConsole.close(preview);
            TestAdministratorConsole.close(sheet[0]);
            assertTrue(url.endsWith(".html"), url);
            // The URL is a plain file path ending in .html, read here as UTF-8.
            String html = new String(Files.readAllBytes(Paths.get(url)), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h1>281484647400160 repository</h1>"), html);
            assertTrue(html.contains("<td>itm_name</td>"), html);
        } finally {
            TestAdministratorConsole.close(console);
        }
    }
}
