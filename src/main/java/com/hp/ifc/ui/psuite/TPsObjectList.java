package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a list of objects of the project suite controls.
 */
public interface TPsObjectList {
    /**
     * PsDatasource.DataObjectList returns this list, so this counts the data objects.
     */
    int getCount();
}
