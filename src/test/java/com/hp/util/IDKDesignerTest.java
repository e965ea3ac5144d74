package com.hp.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.hp.ifc.ui.TestLogon;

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
        TestLogon.start();
        final Vector dialogs = new Vector();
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
            assertTrue(designer[0].getVisible());
            assertTrue(dialogs.size() >= 2, String.valueOf(dialogs.size()));
        }
        finally
        {
            closer.interrupt();
            if (designer[0] != null)
                designer[0].dispose();
        }
    }
}
