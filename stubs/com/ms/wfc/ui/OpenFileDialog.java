// Stand-in for Microsoft's WFC class com.ms.wfc.ui.OpenFileDialog, backed by javax.swing.JFileChooser.
package com.ms.wfc.ui;

import javax.swing.JFileChooser;

/** A dialog to choose one or (multiselect) several files to open. */
public class OpenFileDialog extends FileDialog {
    private boolean multiselect;

    public OpenFileDialog() {
        setCheckFileExists(true);
    }

    int show(JFileChooser chooser) {
        return chooser.showOpenDialog(activeWindow());
    }

    boolean multiselect() {
        return multiselect;
    }

    public void setMultiselect(boolean value) {
        multiselect = value;
    }
}
