package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.IRuleExpression;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.ms.com.Variant;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The command bars with their layouts of repository/ (.ATB), behind the logon (TestLogon): the
 * tools are clicked as the user clicks them, on the toolbars and in the menus the stand-in of the
 * toolbar control shows (a tool's caption is its ID, as no label texts are loaded).
 */
public class AppCommandBarTest {

    @Test
    void theItemFormsBarSavesAFilledItemAndRefusesOneWithoutName() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
        final IAppDataWindow[] dw = new IAppDataWindow[2];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    dw[0] = AppUIManager.createDataWindow(item);
                    assertTrue(dw[0].openNew());
                    AppDataFormTest.enter(dw[0], AppDataFormTest.NAME, "saved by its bar");
                }
            });
            // The click waits on the event thread, so the save is done when isNew is checked.
            click(shown("FileSave"), true);
            assertFalse(dw[0].getEntity().isNew(), "not saved: " + dialogs.texts);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    ((AppDataForm) dw[0]).close();
                    dw[1] = AppUIManager.createDataWindow(item);
                    assertTrue(dw[1].openNew());
                    AppDataFormTest.enter(dw[1], AppDataFormTest.DESCRIPTION, "no name");
                }
            });
            // The second item has a description but no name, so its save must be refused with one
            // message.
            click(shown("FileSave"), true);
            assertTrue(dw[1].getEntity().isNew());
            // The message is built for the item entity and its name attribute, and the shown text
            // must start with it.
            String message = AppMsg.create(1L, new AppOID(AppDataFormTest.ITEM), new AppOID[] {new AppOID(AppDataFormTest.NAME)})
                .getMessage(AppUIManager.getSession().getDictionary());
            assertTrue(dialogs.texts.size() == 1 && ((String) dialogs.texts.elementAt(0)).startsWith(message), String.valueOf(dialogs.texts));
            TestAdministratorConsole.close((Form) dw[1]);
        } finally {
            dialogs.end();
        }
    }

    /**
     * A right-click on a row of the items' grid (view 130) shows the Sys bar's row menu; its
     * delete removes the row after the question.
     */
    @Test
    void aRightClickOnARowOfTheItemsShowsTheRowMenu() throws Exception {
        TestLogon.start();
        final Form window = new Form();
        final AppDataViewPane viewpane = new AppDataViewPane();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                viewpane.setDock(5);
                window.setNewControls(new Control[] {viewpane});
                window.setSize(800, 600);
                window.show();
                viewpane.setView(AppDataViewManager.getView(new AppOID(130L)));
            }
        });
        // The grid of view 130, the first table that shows.
        JTable table = (JTable) shown(JTable.class, null);
        rightClickOnTheFirstRow(table);
        // The tools the row menu must hold.
        String[] tools = {"FileOpen", "FilePrint", "EditCopy", "EditPaste", "EditDelete", "ToolsRefresh"};
        for (int i = 0; i < tools.length; i++)
            assertNotNull(shown(tools[i]), "the row menu holds no " + tools[i]);
        // its new item, captioned for the entity, opens the form of a new item
        click(shown(AppUtilities.capitalizeAllWords(AppUIManager.getLabelText(2246L) + " "
            + AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)).getText())), false);
        AppDataForm form = (AppDataForm) TestAdministratorConsole.waitForForm(AppDataForm.class);
        assertTrue(form.getEntity().isNew());
        TestAdministratorConsole.close(form);

        AppTableView view = (AppTableView) viewpane.getViewer();
        int rows = table.getRowCount();
        // Right-clicked again, so the row is selected and its ID known before the delete.
        rightClickOnTheFirstRow(table);
        AppOID id = view.getSelectedID();
        click(shown("EditDelete"), false);
        TestAdministratorConsole.pressMessageBox("oYesButton");
        TestAdministratorConsole.noErrorBox();
        // One row fewer, and the deleted ID is no longer in the view's set.
        assertEquals(rows - 1, table.getRowCount());
        assertFalse(Arrays.asList(view.getEntitySet().getIdList()).contains(id), id + " still listed");
        TestAdministratorConsole.close(window);
    }

    /** Right-clicks the first row of the grid with the mouse, once the window is laid out. */
    private static void rightClickOnTheFirstRow(JTable table) throws Exception {
        Robot robot = new Robot();
        // 100 ms between the robot's events, so each is handled before the next.
        robot.setAutoDelay(100);
        robot.waitForIdle();
        Rectangle cell = table.getCellRect(0, 0, true);
        Point p = new Point((int) cell.getCenterX(), (int) cell.getCenterY());
        // The robot works in screen coordinates, so the cell's centre is converted from the
        // table's.
        SwingUtilities.convertPointToScreen(p, table);
        robot.mouseMove(p.x, p.y);
        // A left click first selects the row, so the right click's menu is the row menu.
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
        robot.waitForIdle();
        TestAdministratorConsole.noErrorBox();
        // Waits up to 5 s for the menu; its delete tool marks that the menu shows.
        for (int i = 0; i < 50 && shown("EditDelete") == null; i++)
            Thread.sleep(100);
    }

    @Test
    void theAdministratorConsolesBarHoldsItsToolsAndRunsThem() throws Exception {
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            AppCommandBar bar = (AppCommandBar) TestAdministratorConsole.field(console, "commandbar");
            // The tools are looked up by number; any missing one fails with its number.
            int[] tools = {3, 5, 15, 26, 28, 30, 32, 42, 43, 60, 61, 62, 92, 93, 99, 110, 111, 112, 113};
            for (int i = 0; i < tools.length; i++)
                assertNotNull(bar.getTool(tools[i]), "no tool " + tools[i]);
            Control statusbar = (Control) TestAdministratorConsole.field(console, "statusbar");
            assertTrue(statusbar.getVisible());
            // The View menu is opened and waited for first, as its items show only while it is
            // open.
            click(shown("View"), true);
            // The status bar tool hides the bar that showed.
            click(shown("ViewStatusBar"), true);
            assertFalse(statusbar.getVisible());
        } finally {
            TestAdministratorConsole.close(console);
        }
    }

    /**
     * The console's constructor logs on (so it stays behind the licence check): its layout
     * loaded into a bar holds each tool and toolbar its constructor and handlers look up, and
     * its administrator console tool opens the administrator console.
     */
    @Test
    void theConsoleLayoutHoldsWhatTheConsoleLooksUp() throws Exception {
        TestLogon.start();
        final Form window = new Form();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                AppCommandBar bar = new AppCommandBar(window, "Console");
                int[] tools = {1, 5, 10, 14, 15, 17, 26, 28, 29, 30, 31, 32, 33, 42, 43, 44, 47, 48, 52, 61, 62, 77, 85, 89, 99};
                for (int i = 0; i < tools.length; i++)
                    assertNotNull(bar.getTool(tools[i]), "no tool " + tools[i]);
                // Tool 77 is the one with ID Actions, so lookups by number and by ID reach the
                // same tool.
                assertEquals("Actions", bar.getTool(77).getID());
                assertNotNull(bar.getTool("ViewGroups"));
                assertNotNull(bar.getTool("Actions"));
                // The toolbars are looked up by name as the console does; an exception from either
                // fails the test.
                bar.getToolBars().Item(new Variant("Web"));
                bar.getToolBars().Item(new Variant("Debug"));
                window.show();
            }
        });
        // The console's Tools menu must show before its tool is clicked.
        click(shown("Tools"), true);
        // Clicked later, so this thread can wait for the administrator console the tool opens.
        click(shown("ToolsSystem"), false);
        TestAdministratorConsole.close(TestAdministratorConsole.waitForForm(AppAdministratorConsole.class));
        TestAdministratorConsole.close(window);
    }

    /**
     * The advanced find's File -> open search loads a find saved in a file (chosen in the file
     * dialog), and Find Now lists the items it matches.
     */
    @Test
    void theAdvancedFindsBarOpensASavedFindThatFinds(@TempDir Path dir) throws Exception {
        TestLogon.start();
        // as the find's save writes a condition of its advanced page (the items have no fields of
        // a standard search)
        AppFilterInfo saved = new AppFilterInfo(new AppOID(AppDataFormTest.ITEM));
        AppRuleConditionCompound condition = new AppRuleConditionCompound();
        // Names starting with "sec" match only item 151 of the scripts, as asserted below.
        condition.setExpressions(new IRuleExpression[] {new AppRuleConditionInfo(new AppConditionInfo(
            new AppOID[] {new AppOID(AppDataFormTest.NAME)}, AppCriteriumOperatorEnum.STARTSWITH, "sec", null), null, 0, null)});
        saved.setConditionCompound(condition);
        File file = dir.resolve("items.afq").toFile();
        AppUtilities.saveObject(saved, file.getPath());
        final AppAdvancedFind[] find = new AppAdvancedFind[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                find[0] = new AppAdvancedFind("");
                find[0].setStandAlone(true);
                find[0].show();
                // the items are chosen to look for
                find[0].cbLookFor.setValue(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
            }
        });
        // The File menu is opened and waited for, the file picking is started, then the tool is
        // clicked later, as its file dialog holds the event thread until closed.
        click(shown("File"), true);
        AppAttachmentFieldTest.choose(file);
        click(shown("FileOpenSearch"), false);
        // currentSearchFile is set once the saved find is loaded; waits up to 10 s.
        for (int i = 0; i < 100 && TestAdministratorConsole.field(find[0], "currentSearchFile") == null; i++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
        findNow(find[0]);
        AppOID[] found = find[0].getResultSet().getIdList();
        assertEquals(Arrays.asList(new AppOID[] {new AppOID(151L)}), Arrays.asList(found));
        TestAdministratorConsole.close(find[0]);
    }

    /** Clicks the find's Find Now and waits until its search is done. */
    static void findNow(AppAdvancedFind find) throws Exception {
        final Button findNow = (Button) TestAdministratorConsole.field(find, "bFindNow");
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                findNow.performClick();
            }
        });
        // The button is disabled while the search runs. The wait ends when it is enabled again, or
        // after 10 s.
        for (int i = 0; i < 100 && !findNow.getEnabled(); i++)
            Thread.sleep(100);
        TestAdministratorConsole.noErrorBox();
    }

    /** The button or menu item of the tool that shows (its caption is its ID), null when none. */
    public static AbstractButton shown(String id) {
        // A tool's caption is its ID, so the text found is the ID.
        return (AbstractButton) shown(AbstractButton.class, id);
    }

    /** The first component of the type (a button with the text) that shows, null when none. */
    public static Component shown(Class type, String text) {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            // Windows that don't show are skipped, so closed forms that are still around are not
            // searched.
            Component c = w[i].isShowing() ? find(w[i], type, text) : null;
            if (c != null)
                return c;
        }
        return null;
    }

    /** The button or menu item of the tool that shows in the window of the form, null when none. */
    public static AbstractButton shown(Form form, String id) {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            // The window is matched to the form through its root pane's client property keyed by
            // Form.class, not by its caption.
            if (w[i] instanceof RootPaneContainer && ((RootPaneContainer) w[i]).getRootPane().getClientProperty(Form.class) == form)
                return (AbstractButton) find(w[i], AbstractButton.class, id);
        }
        return null;
    }

    private static Component find(Component c, Class type, String text) {
        // A text is compared only when given, and the component is then cast to AbstractButton, so
        // pass a text only for button types.
        if (type.isInstance(c) && c.isShowing() && (text == null || text.equals(((AbstractButton) c).getText())))
            return c;
        Component[] cs = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < cs.length; i++) {
            Component f = find(cs[i], type, text);
            if (f != null)
                return f;
        }
        return null;
    }

    /** Clicks the button of a tool on the event thread, then or later. */
    public static void click(final AbstractButton b, boolean wait) throws Exception {
        assertNotNull(b, "the tool does not show");
        Runnable r = new Runnable() {
            public void run() {
                b.doClick();
            }
        };
        // With wait, invokeAndWait returns once the click is handled. It cannot be called from the
        // event thread, and should not be used for a tool that opens a modal dialog, which would
        // block it.
        if (wait)
            SwingUtilities.invokeAndWait(r);
        else
            SwingUtilities.invokeLater(r);
    }
}
