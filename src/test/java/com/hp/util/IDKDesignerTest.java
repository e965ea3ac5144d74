package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppPrintPreviewer;
import com.hp.ifc.ui.AppReferencesDialog;
import com.hp.ifc.ui.AppShortcut;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppShortcutBar;
import com.hp.ifc.ui.AppShortcutGroup;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.HTMLControl;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.util.Value;

/**
 * The repository designer's window, opened with the session of the logon (its main ends at the
 * logon's licence check): it builds its shortcut bar from the object model, tells that DML
 * logging is off and asks for a module (both answered by closing them), and shows; its XMI
 * export and its references of a chosen object.
 */
class IDKDesignerTest
{
    @Test
    void theDesignerOpensOnTheObjectModel() throws Exception
    {
        // Collects every modal dialog the closer thread dismissed while the designer opened.
        Vector dialogs = new Vector();
        IDKDesigner designer = open(dialogs);
        try
        {
            assertTrue(designer.getVisible());
            // At least two: the DML logging notice and the choice of a module.
            assertTrue(dialogs.size() >= 2, String.valueOf(dialogs.size()));
        }
        finally
        {
            // Disposed in finally, so a failed assertion does not leave the window open for the
            // next test.
            designer.dispose();
        }
    }

    /**
     * Its File, XMI export, "Without custom fields" shows the XMI of the module it opened on (the
     * repository's module: the item's class) in the report preview, as XML (no style sheet).
     */
    @Test
    void theXmiExportShowsTheModulesClasses() throws Exception
    {
        final IDKDesigner designer = open(new Vector());
        try
        {
            final MenuItem xmi = (MenuItem) TestAdministratorConsole.field(designer, "menuItemXMI");
            // invokeLater rather than invokeAndWait leaves the test thread free to wait for the
            // preview, even if the click does not return until the preview closes.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    xmi.performClick();
                }
            });
            AppPrintPreviewer preview = (AppPrintPreviewer) TestAdministratorConsole.waitForForm(AppPrintPreviewer.class);
            String url = ((HTMLControl) TestAdministratorConsole.field(preview, "html")).getURL();
            TestAdministratorConsole.close(preview);
            assertTrue(url.endsWith(".xml"), url);
            // The URL is read as a plain file path, so this relies on getURL giving no scheme.
            String xml = new String(Files.readAllBytes(Paths.get(url)), StandardCharsets.UTF_8);
            assertTrue(xml.contains("<Foundation.Core.Class xmi.id=\"S.5000100\">"), xml);
        }
        finally
        {
            designer.dispose();
        }
    }

    /**
     * Actions, References on a label chosen in the designer's labels (its Localization shortcut)
     * opens the references dialog, which lists the attribute that the label names.
     */
    @Test
    void itsReferencesShowWhatRefersToTheChosenObject() throws Exception
    {
        final IDKDesigner designer = open(new Vector());
        try
        {
            // This is a one-element array so the Runnable can read the shortcut found below. It
            // stays null if no shortcut carries LABEL, and the click then fails with a
            // NullPointerException.
            final AppShortcut[] labels = new AppShortcut[1];
            AppShortcutGroup[] groups = ((AppShortcutBar) TestAdministratorConsole.field(designer, "shortcutbar")).getAllGroups();
            // When more than one shortcut matches, the last one wins.
            for (int g = 0; g < groups.length; g++)
                for (int i = 0; i < groups[g].getAllShortcuts().length; i++)
                    if (new AppOID(LABEL).equals(groups[g].getAllShortcuts()[i].getData()))
                        labels[0] = groups[g].getAllShortcuts()[i];
            // The click finishes on the event thread before the viewer is read and a row is
            // selected.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    labels[0].performClick();
                }
            });
            AppGridView view = (AppGridView) ((AppDataViewPane) TestAdministratorConsole.field(designer, "dataViewPane")).getViewer();
            TestAdministratorConsole.select(view, new AppOID(CATEGORY_NAME));
            final MenuItem references = (MenuItem) TestAdministratorConsole.field(designer, "itemReferences");
            // invokeLater, because the references dialog may not return until it is closed, and
            // the test must keep polling for it.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    references.performClick();
                }
            });
            AppReferencesDialog dialog = (AppReferencesDialog) TestAdministratorConsole.waitForForm(AppReferencesDialog.class);
            // Stays null if the dialog has no grid pane field; with several, the last one is used.
            AppGridView grid = null;
            Control[] controls = dialog.getControls();
            for (int i = 0; i < controls.length; i++)
                if (controls[i] instanceof AppGridPaneField)
                    grid = (AppGridView) TestAdministratorConsole.field(controls[i], "oField");
            // the objects of the rows (their hidden column 6)
            final AppTableView rows = (AppTableView) grid;
            // The ids are kept as strings, so the check compares String.valueOf of both sides.
            final Vector ids = new Vector();
            SwingUtilities.invokeAndWait(new Runnable()
            {
                public void run()
                {
                    // Rows are numbered from 1. They are read on the event thread, since setRow
                    // moves the grid's current row.
                    for (int i = 1; i <= rows.getRowCount(); i++)
                    {
                        rows.setRow(i);
                        ids.addElement(String.valueOf(Value.toObject(rows.getValue((short) 6))));
                    }
                }
            });
            assertTrue(ids.contains(String.valueOf(CATEGORY_NAME)), ids.toString());
            TestAdministratorConsole.close(dialog);
        }
        finally
        {
            designer.dispose();
        }
    }

    /** the labels; the label of the item categories' name, which is the attribute's id too */
    private static final long LABEL = 205L;
    private static final long CATEGORY_NAME = 5100107L;

    /**
     * Opens the designer with the session of the logon; the dialogs it opens on the way (DML
     * logging, the choice of a module) are answered by closing them and kept in the vector.
     */
    private static IDKDesigner open(final Vector dialogs) throws Exception
    {
        TestLogon.start();
        // Every 100 ms the closer disposes each modal dialog that is showing. The vector records
        // each dialog once, because a dialog disposed through invokeLater can still be showing on
        // the next pass.
        Thread closer = new Thread()
        {
            public void run()
            {
                try
                {
                    while (true)
                    {
                        Window[] windows = Window.getWindows();
                        for (int i = 0; i < windows.length; i++)
                        {
                            // Only modal dialogs are closed, since those are the ones that keep
                            // the constructor from returning.
                            if (windows[i] instanceof JDialog && ((JDialog) windows[i]).isModal() && windows[i].isShowing()
                                && !dialogs.contains(windows[i]))
                            {
                                dialogs.addElement(windows[i]);
                                final Window w = windows[i];
                                SwingUtilities.invokeLater(new Runnable()
                                {
                                    public void run()
                                    {
                                        w.dispose();
                                    }
                                });
                            }
                        }
                        Thread.sleep(100);
                    }
                }
                catch (InterruptedException e)
                {
                }
            }
        };
        // Daemon, so a closer that is still running never keeps the JVM alive.
        closer.setDaemon(true);
        closer.start();
        final IDKDesigner[] designer = new IDKDesigner[1];
        // The designer is built on its own thread, so a dialog that nobody closes shows up as a
        // failed join after 60 s instead of a hung test.
        Thread open = new Thread()
        {
            public void run()
            {
                designer[0] = new IDKDesigner();
            }
        };
        try
        {
            open.start();
            open.join(60000);
            assertFalse(open.isAlive(), "the designer waits on a dialog");
            assertNotNull(designer[0]);
            return designer[0];
        }
        finally
        {
            // The interrupt reaches the closer in sleep, and the InterruptedException ends its
            // loop.
            closer.interrupt();
        }
    }
}
