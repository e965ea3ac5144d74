package com.hp.ifc.ui;

/**
 * Describes an extension that a cartridge adds to the system panel of the administrator
 * console: its caption (a label ID), description and icon, and the class (a property sheet) that
 * is opened for it. Each cartridge supplies a subclass.
 */
public abstract class AppExtenderInfo {

    public static final String REVISION = "$Revision: 1 $";

    protected AppExtenderInfo() {
    }

    /** The label ID of the caption. */
    public abstract long getLabelID();

    public abstract String getDescription();

    /** The name of the icon. */
    public abstract String getIconName();

    /** The class opened for the extension. */
    public abstract Class getExtenderClass();

    /** The caption: the caption text of getLabelID. */
    public String getText() {
        // The caption comes from the label text, not from the subclass.
        return AppUIManager.getCaptionText(getLabelID(), false);
    }

    public String toString() {
        // Lists show the extension by its caption.
        return getText();
    }
}
