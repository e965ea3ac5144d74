package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.hp.ifc.ui.AppPrintPreviewer;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.HTMLControl;
import com.ms.wfc.ui.MenuItem;

/**
 * The repository designer's window, opened with the session of the logon (its main ends at the
 * logon's licence check): it builds its shortcut bar from the object model, tells that DML
 * logging is off and asks for a module (both answered by closing them), and shows.
 */
class IDKDesignerTest
{
    @Test
    void theDesignerOpensOnTheObjectModel() throws Exception
    {
        final Vector dialogs = new Vector();
        IDKDesigner designer = open(dialogs);
        try
        {
            assertTrue(designer.getVisible());
            assertTrue(dialogs.size() >= 2, String.valueOf(dialogs.size()));
        }
        finally
        {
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
            String xml = new String(Files.readAllBytes(Paths.get(url)), StandardCharsets.UTF_8);
            assertTrue(xml.contains("<Foundation.Core.Class xmi.id=\"S.5000100\">"), xml);
        }
        finally
        {
            designer.dispose();
            // the report writes its XML through a file "dummy" of the working folder first
            new File("dummy").delete();
        }
    }

    /**
     * Opens the designer with the session of the logon; the modal dialogs it opens are closed
     * and kept in the vector.
     */
    private static IDKDesigner open(final Vector dialogs) throws Exception
    {
        TestLogon.start();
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
        closer.setDaemon(true);
        closer.start();
        final IDKDesigner[] designer = new IDKDesigner[1];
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
            closer.interrupt();
        }
    }
}
