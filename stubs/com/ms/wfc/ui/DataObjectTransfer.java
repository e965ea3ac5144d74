// Part of the stand-in for Microsoft's WFC (com.ms.wfc.ui): drags data objects with Swing.
package com.ms.wfc.ui;

import com.ms.wfc.app.IDataObject;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

/** A data object as a Swing transferable: itself within the program, its text for others. */
final class DataObjectTransfer implements Transferable {
    static final DataFlavor FLAVOR = new DataFlavor(IDataObject.class, "WFC data object");

    private final IDataObject data;

    DataObjectTransfer(IDataObject data) {
        this.data = data;
    }

    private String text() {
        Object t = data.getData("UnicodeText");
        if (t == null) {
            t = data.getData("Text");
        }
        if (t == null) {
            t = data.getData(com.ms.wfc.app.DataFormats.CF_STRINGCLASS);
        }
        return t == null ? null : t.toString();
    }

    public DataFlavor[] getTransferDataFlavors() {
        return text() == null ? new DataFlavor[] { FLAVOR } : new DataFlavor[] { FLAVOR, DataFlavor.stringFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor) || (DataFlavor.stringFlavor.equals(flavor) && text() != null);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (FLAVOR.equals(flavor)) {
            return data;
        }
        if (DataFlavor.stringFlavor.equals(flavor) && text() != null) {
            return text();
        }
        throw new UnsupportedFlavorException(flavor);
    }

    /**
     * Drags the data from the component, started by the mouse event, and waits (handling
     * events) until the drag ends; returns the effect done (none 0, copy 1, move 2, link 4).
     */
    static int drag(final JComponent c, java.awt.event.MouseEvent trigger, final IDataObject data, final int actions) {
        final TransferHandler old = c.getTransferHandler();
        final int[] done = new int[] { 0 };
        final boolean[] ended = new boolean[1];
        final SecondaryLoop loop = SwingUtilities.isEventDispatchThread()
                ? Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop() : null;
        final java.awt.dnd.DropTarget dt = c.getDropTarget();
        TransferHandler h = new TransferHandler() {
            public int getSourceActions(JComponent comp) {
                return actions;
            }

            protected Transferable createTransferable(JComponent comp) {
                return new DataObjectTransfer(data);
            }

            protected void exportDone(JComponent source, Transferable t, int action) {
                c.setTransferHandler(old);
                if (dt != null) {
                    c.setDropTarget(dt);
                }
                done[0] = Control.effectOf(action);
                synchronized (ended) {
                    ended[0] = true;
                    ended.notifyAll();
                }
                if (loop != null) {
                    loop.exit();
                }
            }
        };
        c.setTransferHandler(h);
        h.exportAsDrag(c, trigger, actions);
        if (loop != null) {
            synchronized (ended) {
                if (ended[0]) {
                    return done[0];
                }
            }
            loop.enter();
        } else {
            synchronized (ended) {
                while (!ended[0]) {
                    try {
                        ended.wait();
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        return done[0];
    }
}
