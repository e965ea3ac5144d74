package com.hp.ifc.ui.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ms.wfc.ui.DialogResult;

/**
 * NewActionDialog on the WFC stand-in: showDialog opens a real modal window
 * with its list, and a double-click on the list reaches the handler wired with
 * new EventHandler(this, "viewTypeDoubleClick"), which presses OK and closes the dialog.
 */
class NewActionDialogTest
{
    @Test
    void doubleClickOnAnItemGivesOkAndThatTypeWhileEscapeCancels() throws Exception
    {
        // MouseEvent's class is made ready before a window shows: its static init takes the AWT
        // lock, which the X toolkit's thread holds while it waits for that class (a deadlock)
        Class.forName("java.awt.event.MouseEvent");
        NewActionDialog dlg = new NewActionDialog();
        // showDialog blocks its caller until the dialog closes, so it runs on a thread of its own
        CompletableFuture<Integer> result = CompletableFuture.supplyAsync(() -> dlg.showDialog());
        try
        {
            JList list = waitForList(result);
            // The list holds two types and opens with the first selected.
            assertEquals(2, list.getModel().getSize());
            assertEquals(0, list.getSelectedIndex());
            // the dialog's own controls come beside the OK/Cancel pane of AppDialog
            assertTrue(count(SwingUtilities.getWindowAncestor(list), AbstractButton.class) >= 2);
            // Item 1 is double-clicked; the action type read back is 2.
            doubleClick(list, 1);
            // A ten-second limit, so a dialog that never closes fails the test instead of hanging
            // it.
            assertEquals(DialogResult.OK, result.get(10, TimeUnit.SECONDS).intValue());
            assertEquals(2, dlg.getActionType());
            assertFalse(list.isShowing());
        }
        finally
        {
            // Disposed on the event thread in finally, so a failed assertion leaves no modal
            // window behind for the second dialog.
            SwingUtilities.invokeAndWait(() -> dlg.dispose());
        }

        // A fresh dialog, since the first has been disposed.
        NewActionDialog cancelled = new NewActionDialog();
        result = CompletableFuture.supplyAsync(() -> cancelled.showDialog());
        try
        {
            JList list = waitForList(result);
            // Escape is sent as a key press straight to the list, on the event thread.
            SwingUtilities.invokeAndWait(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
            assertEquals(DialogResult.CANCEL, result.get(10, TimeUnit.SECONDS).intValue());
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> cancelled.dispose());
        }
    }

    private static JList waitForList(CompletableFuture<Integer> result) throws InterruptedException
    {
        // Polls every 50 ms for up to 10 s, and stops early if showDialog has already returned.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !result.isDone())
        {
            for (Window w : Window.getWindows())
            {
                // Only a modal dialog that is showing counts, so windows left over from earlier
                // tests are passed by.
                if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing())
                {
                    JList list = find(w);
                    if (list != null) return list;
                }
            }
            Thread.sleep(50);
        }
        // assertNotNull(null) always fails, with the message; the return below is never reached.
        assertNotNull(null, "the dialog did not open");
        return null;
    }

    /**
     * Counts the showing components of the type in the whole tree under c, c included.
     */
    private static int count(Component c, Class type)
    {
        int n = type.isInstance(c) && c.isShowing() ? 1 : 0;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents())
                n += count(child, type);
        return n;
    }

    /**
     * Depth-first; gives the first JList found, or null.
     */
    private static JList find(Component c)
    {
        if (c instanceof JList) return (JList) c;
        if (c instanceof Container)
        {
            for (Component child : ((Container) c).getComponents())
            {
                JList l = find(child);
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Presses, releases and clicks twice on the item, as the mouse would. */
    private static void doubleClick(final JList list, final int index) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            Rectangle r = list.getCellBounds(index, index);
            // Five pixels in from the cell's left edge, halfway down: a cell at y 18 and 18 high
            // gives y 27.
            int x = r.x + 5, y = r.y + r.height / 2;
            long t = System.currentTimeMillis();
            // The click count goes 1 then 2, so the second MOUSE_CLICKED is the double-click; all
            // events share one timestamp.
            for (int click = 1; click <= 2; click++)
            {
                // Only the press carries the button-down mask; on release and click the button is
                // up.
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, t, MouseEvent.BUTTON1_DOWN_MASK, x, y, click, false, MouseEvent.BUTTON1));
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_RELEASED, t, 0, x, y, click, false, MouseEvent.BUTTON1));
                list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, t, 0, x, y, click, false, MouseEvent.BUTTON1));
            }
        });
    }
}
