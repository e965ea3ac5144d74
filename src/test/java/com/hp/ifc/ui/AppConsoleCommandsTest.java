package com.hp.ifc.ui;

import static com.hp.ifc.ui.AppCommandBarTest.click;
import static com.hp.ifc.ui.AppCommandBarTest.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The console's commands of its File, View and Help menus, clicked on the console's own bar behind
 * the logon (TestConsole), each on items the test makes. The console keeps its workspace in the
 * user folder, here a folder of the test's own.
 */
class AppConsoleCommandsTest {

    /**
     * The temporary folder lasts for the whole class, so a workspace one test saves is read by
     * every console opened afterwards.
     */
    @BeforeAll
    static void userFolder(@TempDir Path home) {
        TestConsole.userFolder(home);
    }

    /** Saves an item of the scripts' item entity with the name and quantity; gives its id. */
    static AppOID item(String name, Object quantity) {
        // Each call saves a new item through a new logon and removes nothing, so items made by
        // earlier tests are still there.
        return TestAppServer.create(TestLogon.start(), AppDataFormTest.ITEM,
            new long[] {AppDataFormTest.NAME, AppDataFormTest.QUANTITY}, new Object[] {name, quantity});
    }

    @Test
    void theStatusBarIsHiddenShownAndKept() throws Exception {
        AppConsole console = TestConsole.open();
        final AppStatusBar statusbar = console.getStatusBar();
        assertTrue(statusbar.getVisible());
        // Three toggles, each through the View menu opened first; an odd count leaves the bar
        // hidden for the reopen below.
        click(shown("View"), true);
        click(shown("ViewStatusBar"), true);
        assertFalse(statusbar.getVisible());
        click(shown("View"), true);
        click(shown("ViewStatusBar"), true);
        assertTrue(statusbar.getVisible());
        click(shown("View"), true);
        click(shown("ViewStatusBar"), true);
        assertFalse(statusbar.getVisible());
        // the console saves its workspace when it ends; the next one starts without the status bar
        final AppConsole first = console;
        // Saved on the event thread before closing, so the reopened console reads the hidden
        // status bar back from the user folder.
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                first.saveWorkspace();
            }
        });
        TestConsole.close(console);
        console = TestConsole.open();
        try {
            assertFalse(console.getStatusBar().getVisible());
            // The reopened console's tool 32 must have state 0 as well, as read back from the
            // saved workspace.
            assertEquals(0, console.getCommandBar().getTool(32).getState());
        } finally {
            TestConsole.close(console);
        }
    }

    @Test
    void theAboutBoxShows() throws Exception {
        AppConsole console = TestConsole.open();
        try {
            click(shown("Help"), true);
            // Passed false, as with every click here that opens a form; the form is then found
            // with waitForForm.
            click(shown("HelpAbout"), false);
            final AppHelpAbout about = (AppHelpAbout) TestAdministratorConsole.waitForForm(AppHelpAbout.class);
            final String product = ((Control) TestAdministratorConsole.field(about, "product")).getText();
            // The product text is the failure message.
            assertTrue(product.contains(AppSystem.getVersionInfo().toLongVersionStringHelpAbout()), product);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // its support page sums up the others
                    ((com.ms.wfc.ui.TabControl) TestAdministratorConsole.field(about, "tabControl1")).setSelectedIndex(4);
                    String support = String.valueOf(((IAppDataField) TestAdministratorConsole.field(about, "supportInfo")).getValue());
                    assertTrue(support.contains(product), support);
                    ((com.ms.wfc.ui.Button) TestAdministratorConsole.field(about, "ok")).performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();
            assertFalse(about.getVisible());
        } finally {
            TestConsole.close(console);
        }
    }

    @Test
    void theOpenFormsAreClosed() throws Exception {
        final AppOID[] ids = {item("closed one", new Integer(1)), item("closed two", new Integer(2))};
        AppConsole console = TestConsole.open();
        final IAppDataWindow[] forms = new IAppDataWindow[2];
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    for (int i = 0; i < ids.length; i++) {
                        forms[i] = AppUIManager.createDataWindow(
                            com.hp.ifc.rep.AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)), ids[i]);
                        forms[i].open(ids[i], false);
                    }
                }
            });
            // Both forms are visible before the command, so their closing afterwards comes from
            // the command.
            assertTrue(((IAppWindow) forms[0]).getVisible() && ((IAppWindow) forms[1]).getVisible());
            click(shown("File"), true);
            click(shown("FileCloseAllItems"), true);
            TestAdministratorConsole.noErrorBox();
            assertFalse(((IAppWindow) forms[0]).getVisible());
            assertFalse(((IAppWindow) forms[1]).getVisible());
        } finally {
            TestConsole.close(console);
        }
    }

    /**
     * An item's form closed (the form manager keeps it hidden for reuse) and opened again counts
     * as open: File, Close All Items is enabled and closes it.
     */
    @Test
    void aFormOpenedAgainCountsAsOpen() throws Exception {
        final AppOID id = item("opened again", new Integer(3));
        AppConsole console = TestConsole.open();
        final IAppDataWindow[] form = new IAppDataWindow[1];
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // On the second pass, the form from the first pass is closed and a form for
                    // the same item is made and opened again, which is the reuse the test checks.
                    for (int i = 0; i < 2; i++) {
                        if (form[0] != null)
                            ((IAppWindow) form[0]).close();
                        form[0] = AppUIManager.createDataWindow(
                            com.hp.ifc.rep.AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)), id);
                        form[0].open(id, false);
                    }
                }
            });
            // Close All Items must be enabled while only a reopened form is open.
            assertTrue(console.getCommandBar().getTool(17).getEnabled());
            click(shown("File"), true);
            click(shown("FileCloseAllItems"), true);
            TestAdministratorConsole.noErrorBox();
            assertFalse(((IAppWindow) form[0]).getVisible());
            // With no form open any more, the command is disabled again.
            assertFalse(console.getCommandBar().getTool(17).getEnabled());
        } finally {
            // the cached form is dropped, so the other tests make forms of their own
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    if (form[0] != null) {
                        // Unregistered before it is disposed, so the form manager keeps no
                        // disposed form for later tests.
                        AppDataFormManager.unregisterDirect(form[0]);
                        ((IAppWindow) form[0]).dispose();
                    }
                }
            });
            TestConsole.close(console);
        }
    }

    @Test
    void aViewIsExportedToAFileOfItsItems(@TempDir Path dir) throws Exception {
        item("exported one", new Integer(7));
        item("exported two", new Integer(8));
        final AppConsole console = TestConsole.open();
        try {
            final AppGridView grid = (AppGridView) TestConsole.showView(console, 130L);
            click(shown("File"), true);
            click(shown("FileExport"), false);
            final AppExportWizard wizard = (AppExportWizard) TestAdministratorConsole.waitForForm(AppExportWizard.class);
            final Path file = dir.resolve("items.txt");
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // to a file, of a custom type
                    wizard.bNext.performClick();
                    wizard.wpFileType.rbCustom.setChecked(true);
                }
            });
            // The Customize button is found by its own label text and clicked as a user would.
            click((javax.swing.AbstractButton) TestConsole.component(wizard, javax.swing.AbstractButton.class,
                ((Control) TestAdministratorConsole.field(wizard.wpFileType, "bCustomize")).getText()), false);
            final CustomFileTypeDialog type = (CustomFileTypeDialog) TestAdministratorConsole.waitForForm(CustomFileTypeDialog.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    // fields separated by ';', rows by line ends, texts in double quotes, a header row
                    ((com.ms.wfc.ui.ComboBox) TestAdministratorConsole.field(type, "cbFieldDelim")).setSelectedIndex(2);
                    ((com.ms.wfc.ui.ComboBox) TestAdministratorConsole.field(type, "cbRowDelim")).setSelectedIndex(0);
                    ((com.ms.wfc.ui.CheckBox) TestAdministratorConsole.field(type, "cbIncludeHeaders")).setChecked(true);
                    ((com.ms.wfc.ui.ComboBox) TestAdministratorConsole.field(type, "cbTextQualifier")).setSelectedIndex(0);
                    type.getButtonOK().performClick();
                }
            });
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    wizard.bNext.performClick();
                    ((Control) TestAdministratorConsole.field(wizard.wpSaveAs, "eTargetFile")).setText(file.toString());
                    wizard.bNext.performClick();
                    wizard.bFinish.performClick();
                }
            });
            TestAdministratorConsole.noErrorBox();
            List lines = Files.readAllLines(file);
            // One line per entity the grid shows plus the header row, so 2 items shown give 3
            // lines; the count comes from the grid rather than a fixed number.
            assertEquals(grid.getEntitySet().getEntityCount() + 1, lines.size(), String.valueOf(lines));
            // Each row has six fields, all quoted and separated by ';', with only the name and the
            // quantity filled in.
            assertTrue(lines.contains("\"exported one\";\"\";\"7\";\"\";\"\";\"\""), String.valueOf(lines));
            assertTrue(lines.contains("\"exported two\";\"\";\"8\";\"\";\"\";\"\""), String.valueOf(lines));
        } finally {
            TestConsole.close(console);
        }
    }

    /**
     * View, Define Views on the items' view: a new table view named in the dialog and customized
     * is listed there; applied, it shows in the view pane and the console lists it by its name
     * among the views of the items.
     */
    @Test
    void aViewIsDefinedAndThenListed() throws Exception {
        AppConsole console = TestConsole.open();
        try {
            TestConsole.showView(console, 130L);
            IAppViewInfo defined = defineView("items defined");
            // Applying the view in the dialog makes it the one shown in the view pane.
            assertEquals(defined.getID(), console.getViewPane().getViewer().getViewInfo().getID());
            com.hp.ifc.ui.toolbar.ISSComboBox tool = console.getCommandBar().getTool(62).getComboBox();
            boolean found = false;
            for (short i = 0; i < tool.getListCount(); i++)
                found |= tool.getItemData(i).toLong() == defined.getID().longValue();
            assertTrue(found, "the console does not list the view");
            assertEquals("items defined", tool.getText(), "the views tool shows the view by its name");
        } finally {
            TestConsole.close(console);
        }
    }

    /**
     * Two views defined on the items, chosen one after the other in the views tool on the bar (a
     * click on its arrow and the entry: the combo closes up), each shows in the view pane, and the
     * tool shows its name.
     */
    @Test
    void aViewChosenInTheViewsToolShows() throws Exception {
        final AppConsole console = TestConsole.open();
        try {
            TestConsole.showView(console, 130L);
            // The second view is still shown after defineView, so picking the first and then the
            // second changes the view on each pass of the loop.
            IAppViewInfo[] views = {defineView("printers by site"), defineView("open disk faults")};
            for (int i = 0; i < views.length; i++) {
                // The toString name, the same text defineView checked against the name given.
                final String name = views[i].toString();
                AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                    public void run() {
                        javax.swing.JComboBox tool = (javax.swing.JComboBox) TestConsole.component(console, javax.swing.JComboBox.class, "CurrentView");
                        // The popup is opened, the entry picked, and the popup closed, as with a
                        // click on the arrow and then on the entry.
                        tool.showPopup();
                        tool.setSelectedItem(name);
                        tool.hidePopup();
                    }
                });
                TestAdministratorConsole.noErrorBox();
                assertEquals(views[i].getID(), console.getViewPane().getViewer().getViewInfo().getID());
                assertEquals(name, console.getCommandBar().getTool(62).getComboBox().getText());
            }
        } finally {
            TestConsole.close(console);
        }
    }

    /**
     * View, Define Views on the view shown: a new table view of that name, customized, is listed
     * in the dialog; chosen there and applied, it shows. Gives the view.
     */
    static IAppViewInfo defineView(final String viewName) throws Exception {
        click(shown("View"), true);
        click(shown("ViewDefineViews"), false);
        final AppDefineViewsDialog views = (AppDefineViewsDialog) TestAdministratorConsole.waitForForm(AppDefineViewsDialog.class);
        // Counted before the new view is made, so the poll and the row below can find the one view
        // that is added.
        final int listed = views.getViews().length;
        click((javax.swing.AbstractButton) TestConsole.component(views, javax.swing.AbstractButton.class,
            ((Control) TestAdministratorConsole.field(views, "bNew")).getText()), false);
        final AppDefineViewsDialog.NewViewDialog name = (AppDefineViewsDialog.NewViewDialog) TestAdministratorConsole.waitForForm(AppDefineViewsDialog.NewViewDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                name.setViewName(viewName);
                name.getButtonOK().performClick();
            }
        });
        final AppDataViewCustomizer customizer = (AppDataViewCustomizer) TestAdministratorConsole.waitForForm(AppDataViewCustomizer.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                customizer.getButtonOK().performClick();
            }
        });
        // the dialog lists the new view once the customizer's dialog has returned
        for (long end = System.currentTimeMillis() + 20000; views.getViews().length == listed && System.currentTimeMillis() < end; Thread.sleep(50))
            TestAdministratorConsole.noErrorBox();
        // Exactly one view is added.
        assertEquals(listed + 1, views.getViews().length);
        // the user chooses the new view in the list
        final AppGridView list = (AppGridView) TestAdministratorConsole.field(views, "oViews");
        // The new view is the last row, and the grid's rows count from 1: with 3 views listed
        // before, the new one is row 4, which the name check below confirms.
        final int row = listed + 1;
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                list.setRow(row);
            }
        });
        IAppViewInfo defined = views.getView();
        assertEquals(viewName, defined.toString());
        // The dialog's button whose text is that label applies the chosen view.
        click((javax.swing.AbstractButton) TestConsole.component(views, javax.swing.AbstractButton.class, AppUIManager.getLabelText(222870L)), true);
        TestAdministratorConsole.noErrorBox();
        return defined;
    }
}
