package com.hp.ifc.ui.datafld.container;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * Group of fields with a titled frame.
 */
public class OVPropertyGroup extends OVDataFieldGroup {

    /**
     * Kept, so setLabelText changes the title of the same border that is set on the panel.
     */
    private final TitledBorder border;

    public static final String REVISION = "$Revision: 1 $";

    public OVPropertyGroup(String title) {
        super();
        border = BorderFactory.createTitledBorder(title);
        getJComponent().setBorder(border);
    }

    /** Changes the title of the frame. */
    public void setLabelText(String title) {
        border.setTitle(title);
        // The title is painted with the panel, so it shows only after a repaint.
        getJComponent().repaint();
    }
}
