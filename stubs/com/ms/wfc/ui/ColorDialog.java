// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ColorDialog, backed by javax.swing.JColorChooser.
package com.ms.wfc.ui;

import javax.swing.JColorChooser;

/** The system dialog to choose a colour; the colour shown first is the one set. */
public class ColorDialog extends CommonDialog {
    private Color color = Color.BLACK;

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        color = value == null ? Color.BLACK : value;
    }

    public int showDialog() {
        java.awt.Color c = JColorChooser.showDialog(activeWindow(), null, color.toAwt());
        if (c == null) {
            return DialogResult.CANCEL;
        }
        color = Color.fromAwt(c);
        return DialogResult.OK;
    }
}
