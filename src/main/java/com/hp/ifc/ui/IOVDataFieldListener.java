package com.hp.ifc.ui;

/**
 * Listens to the changes that the user makes to the value of an IOVDataField.
 */
public interface IOVDataFieldListener {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * newValue is the value after the user's change.
     */
    public void valueChanged(IOVDataField field, Object newValue);
}
