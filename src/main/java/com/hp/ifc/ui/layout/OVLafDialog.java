package com.hp.ifc.ui.layout;

import com.hp.ifc.ui.frame.OVAbstractFrame;
import com.hp.ifc.util.AppLog;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Debug dialog (option -SHOWLAF) that switches the look and feel of the open frames of the
 * Swing based programs. Frames are registered with addFrame; the dialog is shown while frames
 * are registered.
 */
public class OVLafDialog extends JDialog {

    /** The registered windows (OVAbstractFrame, or Swing/AWT components). */
    private static final Vector frames = new Vector();
    /**
     * Single shared dialog. It is null while no window is registered, and the next addFrame builds
     * a new one.
     */
    private static OVLafDialog dialog;

    private final JComboBox cbLaf = new JComboBox();

    public static final String REVISION = "$Revision: 1 $";

    private OVLafDialog() {
        super();
        getContentPane().setLayout(new FlowLayout());
        UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < lafs.length; i++)
            cbLaf.addItem(lafs[i].getName());
        // Selected before the listener is added, so filling and presetting the box never calls
        // changelaf.
        cbLaf.setSelectedItem(UIManager.getLookAndFeel().getName());
        cbLaf.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                changelaf((String)cbLaf.getSelectedItem());
            }
        });
        getContentPane().add(cbLaf);
        pack();
    }

    /**
     * Registers a window (an OVAbstractFrame or a Swing/AWT window) whose look and feel the
     * dialog changes, and shows the dialog.
     */
    public static synchronized void addFrame(Object frame) {
        // Null and already registered windows are ignored, so each window is updated once per
        // change.
        if (frame == null || frames.contains(frame))
            return;
        frames.addElement(frame);
        if (dialog == null)
            dialog = new OVLafDialog();
        // Shown on every registration, also when it is already visible.
        dialog.setVisible(true);
    }

    /**
     * Forgets a window; the dialog closes with the last one.
     */
    public static synchronized void removeFrame(Object frame) {
        // Removing a window that was never registered changes nothing.
        frames.removeElement(frame);
        if (frames.isEmpty() && dialog != null) {
            dialog.dispose();
            dialog = null;
        }
    }

    /**
     * Changes the look and feel, given by name (as UIManager lists them) or class name, and
     * updates every registered window.
     */
    public static synchronized void changelaf(String laf) {
        // A name matched case-insensitively gives its class name; otherwise the text itself is
        // tried as a class name.
        String className = laf;
        UIManager.LookAndFeelInfo[] lafs = UIManager.getInstalledLookAndFeels();
        for (int i = 0; i < lafs.length; i++)
            if (lafs[i].getName().equalsIgnoreCase(laf))
                className = lafs[i].getClassName();
        try {
            UIManager.setLookAndFeel(className);
        } catch (Exception e) {
            // On failure the windows keep their current look and feel.
            AppLog.log("GUI", e);
            return;
        }
        for (int i = 0; i < frames.size(); i++) {
            Object f = frames.elementAt(i);
            // Entries that are neither an OVAbstractFrame nor a Component, or frames without a
            // window, are skipped.
            Component c = (f instanceof OVAbstractFrame) ? ((OVAbstractFrame)f).getJWindow()
                        : ((f instanceof Component) ? (Component)f : null);
            if (c != null)
                SwingUtilities.updateComponentTreeUI(c);
        }
        if (dialog != null) {
            SwingUtilities.updateComponentTreeUI(dialog);
            // Packed again, since the combo box may change size under the new look and feel.
            dialog.pack();
        }
    }
}
