package com.hp.ifc.ui;

/**
 * Field of the Swing based status forms: a caption and a value the user can change.
 */
public interface IOVDataField extends IOVComponent {

    public static final String REVISION = "$Revision: 1 $";

    public Object getValue();

    /**
     * The value is set from code; listeners hear only changes made by the user.
     */
    public void setValue(Object value);

    /** Whether the user changed the value since setChanged(false). */
    public boolean isChanged();

    /**
     * setChanged(false) marks the current value as the one that isChanged compares against.
     */
    public void setChanged(boolean changed);

    /** Adds a listener told of each change of the value by the user. */
    public void addListener(IOVDataFieldListener listener);

    /** The width of the caption as it would be shown. */
    public int getLabelWidth();

    /** Shows the caption in the given width, so that the fields of a group line up. */
    public void setLabelWidth(int width);
}
