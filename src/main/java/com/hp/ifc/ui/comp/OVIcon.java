package com.hp.ifc.ui.comp;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Icon of the Swing based status forms, loaded from an image file; without the file there is
 * no icon.
 */
public class OVIcon {

    private final ImageIcon icon;

    public static final String REVISION = "$Revision: 1 $";

    public OVIcon(String path) {
        // A null path or a missing file leaves the icon null.
        icon = (path != null && new File(path).exists()) ? new ImageIcon(path) : null;
    }

    /** The Swing icon; null when the file could not be read. */
    public ImageIcon getJIcon() {
        return icon;
    }
}
