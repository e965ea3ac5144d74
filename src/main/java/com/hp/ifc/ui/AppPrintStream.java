package com.hp.ifc.ui;

import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Print stream of the application server: what is printed goes to the underlying stream and,
 * while active, is also appended to the edit box of the server status form. The edit box keeps
 * only the last MAX_TEXT characters.
 */
public class AppPrintStream extends PrintStream {

    /** The most text the edit box keeps. */
    private static final int MAX_TEXT = 64 * 1024;

    private JTextArea editBox;
    private boolean active = true;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Autoflush is on, so each println reaches the underlying stream at once.
     */
    public AppPrintStream(OutputStream out) {
        super(out, true);
    }

    /**
     * The edit box that shows the output from now on.
     */
    public synchronized void setEditBox(JTextArea editBox) {
        this.editBox = editBox;
    }

    /**
     * While not active the output goes only to the underlying stream.
     */
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public void write(int b) {
        super.write(b);
        echo(String.valueOf((char)b));
    }

    /**
     * The bytes are turned into text with the platform default charset.
     */
    public void write(byte[] buf, int off, int len) {
        super.write(buf, off, len);
        echo(new String(buf, off, len));
    }

    /**
     * The flags are read under the lock, and the text is appended later on the event thread. The
     * box is captured, so text already queued still goes to the box that was set when it was
     * printed.
     */
    private void echo(final String text) {
        final JTextArea box;
        synchronized (this) {
            box = active ? editBox : null;
        }
        if (box == null)
            return;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                box.append(text);
                int len = box.getDocument().getLength();
                // The oldest text is cut so that only the last MAX_TEXT characters stay. For
                // example, 70,000 characters lose the first 4,464.
                if (len > MAX_TEXT)
                    box.replaceRange("", 0, len - MAX_TEXT);
                box.setCaretPosition(box.getDocument().getLength());
            }
        });
    }
}
