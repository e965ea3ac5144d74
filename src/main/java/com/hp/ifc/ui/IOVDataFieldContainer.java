package com.hp.ifc.ui;

/**
 * Group of fields of the Swing based status forms.
 */
public interface IOVDataFieldContainer extends IOVComponent {

    /**
     * To line up a group, pass the width from getLabelWidth back to setLabelWidth.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** The widest caption of the fields of the group and of the groups in it. */
    public int getLabelWidth();

    /** Shows the captions of all fields in the given width. */
    public void setLabelWidth(int width);
}
