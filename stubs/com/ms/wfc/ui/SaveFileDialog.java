// Stand-in for Microsoft's WFC class com.ms.wfc.ui.SaveFileDialog, backed by javax.swing.JFileChooser.
package com.ms.wfc.ui;

import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** A dialog to choose the file to save to; it asks before overwriting (overwritePrompt) or creating (createPrompt). */
public class SaveFileDialog extends FileDialog {
    private boolean overwritePrompt = true;
    private boolean createPrompt;

    int show(JFileChooser chooser) {
        return chooser.showSaveDialog(activeWindow());
    }

    boolean accept(JFileChooser chooser, File f) {
        if (!super.accept(chooser, f)) {
            return false;
        }
        if (overwritePrompt && f.exists()) {
            return JOptionPane.showConfirmDialog(chooser, f.getName() + " already exists.\nDo you want to replace it?",
                    "Save As", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
        }
        if (createPrompt && !f.exists()) {
            return JOptionPane.showConfirmDialog(chooser, f.getName() + " does not exist.\nDo you want to create it?",
                    "Save As", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        }
        return true;
    }

    public void setOverwritePrompt(boolean value) {
        overwritePrompt = value;
    }

    public void setCreatePrompt(boolean value) {
        createPrompt = value;
    }
}
