package com.hp.ifc.ui.grid.GridEX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.ms.com.Variant;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

/**
 * The GridEX wrapper over the grid stand-in, used unbound the way
 * AppDefineViewsDialog uses it: columns from getColumns().Add, rows filled by the
 * UnboundReadData handler, data changes shown after setItemCount + Rebind + Refetch.
 */
class GridEXTest
{
    private final Vector<String> names = new Vector<>();
    private final Vector<Integer> reads = new Vector<>();

    /**
     * UnboundReadDataHandler finds this method by its name "readRow", so renaming it breaks the
     * binding only at run time. RowIndex counts from 1: row 1 reads names.get(0), and the second
     * column shows RowIndex * 10, e.g. "20" for row 2.
     */
    private void readRow(Object sender, UnboundReadDataEvent e)
    {
        reads.add(e.RowIndex);
        e.Values.setValue((short) 1, new Variant(names.get(e.RowIndex - 1)));
        e.Values.setValue((short) 2, new Variant(e.RowIndex * 10));
    }

    @Test
    void unboundGridShowsTheRowsItsReadDataHandlerGives() throws Exception
    {
        names.add("alpha");
        names.add("beta");
        Form form = new Form();
        GridEX grid = new GridEX();
        UnboundReadDataHandler handler = new UnboundReadDataHandler(this, "readRow");
        // All grid and form calls run on the event thread and wait there until done.
        SwingUtilities.invokeAndWait(() -> {
            grid.setBounds(0, 0, 300, 200);
            form.setNewControls(new Control[] { grid });
            grid.begin();
            grid.getColumns().Clear();
            grid.getColumns().Add("Name", 0, 0, "Name");
            grid.getColumns().Add("Number", 0, 0, "Number");
            grid.addOnUnboundReadData(handler);
            grid.setItemCount(names.size());
            form.show();
        });
        try
        {
            // tableOf is called off the event thread because it sleeps while it polls; the form
            // could not open if the event thread were the one waiting.
            JTable table = tableOf(form);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals(2, table.getRowCount());
                assertEquals("Name", table.getColumnName(0));
                assertEquals("beta", String.valueOf(table.getValueAt(1, 0)));
                assertEquals("20", String.valueOf(table.getValueAt(1, 1)));
                // setRow counts from 1 as RowIndex does, so row 1 is "alpha", while the JTable row
                // 1 above is the second row, "beta".
                grid.setRow(1);
                assertEquals("alpha", grid.getValue((short) 1).toString());

                // a rename and an added item show after the refresh sequence of the dialogs
                names.set(0, "gamma");
                names.add("delta");
                // The item count, Rebind and Refetch are all needed before the table shows the new
                // name and the third row.
                grid.setItemCount(names.size());
                grid.Rebind(new Variant(true));
                grid.Refetch(new Variant(true));
                assertEquals(3, table.getRowCount());
                assertEquals("gamma", String.valueOf(table.getValueAt(0, 0)));
                assertEquals("delta", String.valueOf(table.getValueAt(2, 0)));

                // a removed handler is no longer called
                grid.removeOnUnboundReadData(handler);
                // Only reads made after the handler is removed may count, so earlier ones are
                // dropped.
                reads.clear();
                grid.Refetch(new Variant(true));
                // Asking for a cell would call a handler that was still attached.
                table.getValueAt(0, 0);
                assertTrue(reads.isEmpty(), "removed handler still called for " + reads);
            });
        }
        finally
        {
            SwingUtilities.invokeAndWait(() -> form.dispose());
        }
    }

    /** The grid's Swing table in the form's open window (waits up to 10 s for it). */
    private static JTable tableOf(Form form) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end)
        {
            for (Window w : Window.getWindows())
            {
                // The window is matched by the Form stored in its root pane, so other open windows
                // are never taken.
                if (w.isShowing() && w instanceof RootPaneContainer
                    && ((RootPaneContainer) w).getRootPane().getClientProperty(Form.class) == form)
                {
                    JTable t = find(w);
                    if (t != null) return t;
                }
            }
            Thread.sleep(50);
        }
        // This always fails with the message once the 10 s are up; the return is never reached.
        assertNotNull(null, "the form with the grid did not open");
        return null;
    }

    private static JTable find(Component c)
    {
        // Depth first: the first JTable found in child order is returned.
        if (c instanceof JTable) return (JTable) c;
        if (c instanceof Container)
        {
            for (Component child : ((Container) c).getComponents())
            {
                JTable t = find(child);
                if (t != null) return t;
            }
        }
        return null;
    }
}
