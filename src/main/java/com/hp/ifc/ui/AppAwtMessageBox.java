package com.hp.ifc.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Message box drawn with AWT, for the application server and the tools, which run without the
 * WFC client. It shows the text in a read-only text area with an OK button and waits until it
 * is closed. Without a display the text is written to the standard output instead.
 */
public final class AppAwtMessageBox {

    /** Kind of message: an error. */
    public static final int ERROR = 1;
    /** Kind of message: a warning. */
    public static final int WARNING = 2;
    /** Kind of message: information. */
    public static final int INFORMATION = 3;

    public static final String REVISION = "$Revision: 1 $";

    private AppAwtMessageBox() {
    }

    public static void show(int kind, String message) {
        show(kind, "", message);
    }

    /**
     * Shows the message and returns when the box is closed.
     */
    public static void show(int kind, String title, String message) {
        // Without a display no dialog is built. Errors go to stderr and other kinds to stdout, and
        // the call returns at once.
        if (GraphicsEnvironment.isHeadless()) {
            if (kind == ERROR)
                System.err.println(title + ": " + message);
            else
                System.out.println(title + ": " + message);
            return;
        }
        // An AWT Dialog needs an owner frame. This one is never shown and is disposed once the
        // modal dialog returns.
        Frame owner = new Frame(title);
        final Dialog dialog = new Dialog(owner, title, true);
        // Rows are the line count plus one, capped at 25. Three lines give 4 rows; longer text
        // scrolls vertically.
        TextArea text = new TextArea(message, Math.min(25, countLines(message) + 1), 80, TextArea.SCROLLBARS_VERTICAL_ONLY);
        text.setEditable(false);
        Button ok = new Button(javax.swing.UIManager.getString("OptionPane.okButtonText"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        });
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
            }
        });
        Panel buttons = new Panel(new FlowLayout(FlowLayout.CENTER));
        buttons.add(ok);
        dialog.setLayout(new BorderLayout());
        dialog.add(text, BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // Modal: blocks here until OK, or closing the window, disposes the dialog.
        dialog.setVisible(true);
        owner.dispose();
    }

    private static int countLines(String s) {
        int n = 1;
        // A null message counts as one line.
        for (int i = 0; s != null && i < s.length(); i++)
            if (s.charAt(i) == '\n')
                n++;
        return n;
    }
}
