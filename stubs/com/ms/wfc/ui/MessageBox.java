// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MessageBox, backed by javax.swing.JOptionPane.
package com.ms.wfc.ui;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * A modal message box. The style is the Win32 MB_ bits: buttons (0 OK, 1 OK Cancel, 2 Abort
 * Retry Ignore, 3 Yes No Cancel, 4 Yes No, 5 Retry Cancel), icon (16 error, 32 question,
 * 48 warning, 64 information) and default button (0 first, 256 second, 512 third). show
 * returns the DialogResult of the button pressed (closing the box counts as Cancel, or as the
 * only button).
 */
public final class MessageBox {
    private MessageBox() {
    }

    public static int show(String text) {
        return show(text, "", 0);
    }

    public static int show(String text, String caption) {
        return show(text, caption, 0);
    }

    public static int show(String text, String caption, int style) {
        String[] labels;
        int[] results;
        switch (style & 0xF) {
        case 1:
            labels = new String[] { "OK", "Cancel" };
            results = new int[] { DialogResult.OK, DialogResult.CANCEL };
            break;
        case 2:
            labels = new String[] { "Abort", "Retry", "Ignore" };
            results = new int[] { DialogResult.ABORT, DialogResult.RETRY, DialogResult.IGNORE };
            break;
        case 3:
            labels = new String[] { "Yes", "No", "Cancel" };
            results = new int[] { DialogResult.YES, DialogResult.NO, DialogResult.CANCEL };
            break;
        case 4:
            labels = new String[] { "Yes", "No" };
            results = new int[] { DialogResult.YES, DialogResult.NO };
            break;
        case 5:
            labels = new String[] { "Retry", "Cancel" };
            results = new int[] { DialogResult.RETRY, DialogResult.CANCEL };
            break;
        default:
            labels = new String[] { "OK" };
            results = new int[] { DialogResult.OK };
            break;
        }
        int icon;
        switch (style & 0xF0) {
        case 16:
            icon = JOptionPane.ERROR_MESSAGE;
            break;
        case 32:
            icon = JOptionPane.QUESTION_MESSAGE;
            break;
        case 48:
            icon = JOptionPane.WARNING_MESSAGE;
            break;
        case 64:
            icon = JOptionPane.INFORMATION_MESSAGE;
            break;
        default:
            icon = JOptionPane.PLAIN_MESSAGE;
            break;
        }
        int def = Math.min(labels.length - 1, (style & 0xF00) >> 8);
        JOptionPane pane = new JOptionPane(text == null ? "" : text, icon, JOptionPane.DEFAULT_OPTION, null, labels, labels[def]);
        JDialog d = pane.createDialog(CommonDialog.activeWindow(), caption == null ? "Error" : caption);
        // Of the higher style bits only MB_TOPMOST is read here; Win32 also honours others, such
        // as MB_HELP.
        d.setAlwaysOnTop((style & 0x40000) != 0);
        d.setVisible(true);
        d.dispose();
        Object v = pane.getValue();
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(v)) {
                return results[i];
            }
        }
        // Closing a Yes/No or Abort/Retry/Ignore box gives Cancel here, but Win32 does not let
        // those boxes be closed.
        return labels.length == 1 ? results[0] : DialogResult.CANCEL;
    }
}
