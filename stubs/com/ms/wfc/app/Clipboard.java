// Stand-in for Microsoft's WFC class com.ms.wfc.app.Clipboard, backed by the AWT system clipboard.
package com.ms.wfc.app;

import java.awt.Toolkit;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * The clipboard: a data object put here keeps all its formats inside this program, and its text
 * goes to the system clipboard; text copied elsewhere comes back as a data object with text.
 */
public final class Clipboard {
    private static IDataObject current;
    private static StringSelection currentText;

    /** The methods are static; the code also calls them through an instance. */
    public Clipboard() {
    }

    public static synchronized void setDataObject(IDataObject data) {
        Object text = data.getData(DataFormats.CF_UNICODETEXT);
        if (text == null) {
            text = data.getData(DataFormats.CF_TEXT);
        }
        if (text == null) {
            text = data.getData(DataFormats.CF_STRINGCLASS);
        }
        current = data;
        currentText = new StringSelection(text == null ? "" : text.toString());
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(currentText, new ClipboardOwner() {
            public void lostOwnership(java.awt.datatransfer.Clipboard c, Transferable t) {
                synchronized (Clipboard.class) {
                    if (t == currentText) {
                        current = null;
                    }
                }
            }
        });
    }

    public static synchronized IDataObject getDataObject() {
        if (current != null) {
            return current;
        }
        DataObject d = new DataObject();
        try {
            Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                String s = (String) t.getTransferData(DataFlavor.stringFlavor);
                d.setData(DataFormats.CF_TEXT, s);
                d.setData(DataFormats.CF_UNICODETEXT, s);
                d.setData(DataFormats.CF_STRINGCLASS, s);
            }
        } catch (Exception e) {
            // the clipboard is busy or holds no text: an empty data object
        }
        return d;
    }
}
