package com.hp.ifc.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.Vector;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: watches for the modal dialogs (message and error boxes) a window opens, keeps
 * their texts and closes them, as a user reading and confirming them would; file dialogs are
 * left to the test.
 */
public final class Dialogs extends Thread {

    public final Vector texts = new Vector();
    private volatile boolean stopped;

    /** the windows that show when it starts (the form under test), which it leaves alone */
    private final Vector before = new Vector();

    public Dialogs() {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++)
            if (w[i].isShowing())
                before.addElement(w[i]);
        setDaemon(true);
        start();
    }

    public void run() {
        // a box told once is not told again while it is going away
        Vector told = new Vector();
        while (!stopped) {
            for (int i = told.size() - 1; i >= 0; i--)
                if (!((Window) told.elementAt(i)).isShowing())
                    told.removeElementAt(i);
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++) {
                if (w[i] instanceof Dialog && w[i].isShowing() && ((Dialog) w[i]).isModal() && fileChooser(w[i]) == null
                    && !before.contains(w[i]) && !told.contains(w[i])) {
                    final Dialog d = (Dialog) w[i];
                    StringBuffer b = new StringBuffer();
                    collect(d, b);
                    texts.addElement(b.toString());
                    told.addElement(d);
                    try {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                d.setVisible(false);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The file chooser of a file dialog (left to the test to answer), else null. */
    static JFileChooser fileChooser(Component c) {
        if (c instanceof JFileChooser)
            return (JFileChooser) c;
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                JFileChooser f = fileChooser(cs[i]);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    private static void collect(Component c, StringBuffer b) {
        String t = null;
        if (c instanceof JLabel)
            t = ((JLabel) c).getText();
        else if (c instanceof JTextComponent)
            t = ((JTextComponent) c).getText();
        else if (c instanceof JOptionPane)
            t = String.valueOf(((JOptionPane) c).getMessage());
        if (t != null && t.length() > 0 && !(c instanceof AbstractButton))
            b.append(t).append(" | ");
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++)
                collect(cs[i], b);
        }
    }

    public void end() {
        stopped = true;
    }

    /** Runs the steps and fails when they showed a message. */
    public static void noneShownBy(AppDataFormTest.Step steps) throws Exception {
        Dialogs dialogs = new Dialogs();
        try {
            steps.run();
        } finally {
            dialogs.end();
        }
        if (dialogs.texts.size() > 0)
            throw new AssertionError("messages shown: " + dialogs.texts);
    }
}
