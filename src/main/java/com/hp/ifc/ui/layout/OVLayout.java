package com.hp.ifc.ui.layout;

import java.awt.Font;
import java.util.Enumeration;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Layout settings of the Swing based status forms.
 */
public final class OVLayout {

    /** The font the components of the status forms use. */
    public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

    public static final String REVISION = "$Revision: 1 $";

    private OVLayout() {
    }

    /**
     * Makes DEFAULT_FONT the font of every kind of Swing component, so the forms look the same
     * under each look and feel.
     */
    public static void setDefaultFonts() {
        // Wrapped as a FontUIResource so components still replace it on a look and feel change;
        // they only swap fonts that are UI resources.
        FontUIResource font = new FontUIResource(DEFAULT_FONT);
        UIDefaults defaults = UIManager.getDefaults();
        Enumeration keys = defaults.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            // Only keys that currently hold a font are replaced.
            if (defaults.get(key) instanceof FontUIResource)
                UIManager.put(key, font);
        }
    }
}
