package com.hp.ifc.ui.datafld.container;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.comp.OVAbstractComponent;

import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Group that shows an image of the images folder (left blank when the image is missing).
 */
public class OVImageGroup extends OVDataFieldGroup {

    public static final String REVISION = "$Revision: 1 $";

    public OVImageGroup(String imageName) {
        super();
        final JLabel image = new JLabel();
        File f = new File(AppSystem.getImagesFolder(), imageName);
        // A missing file leaves the label without an icon, so the row stays blank instead of
        // failing.
        if (f.exists())
            image.setIcon(new ImageIcon(f.getAbsolutePath()));
        // Shown as a row only; the image is no data field of the group.
        addForced(new OVAbstractComponent() {
            public JComponent getJComponent() {
                return image;
            }
        });
    }
}
