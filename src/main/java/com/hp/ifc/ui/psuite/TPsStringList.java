package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a list of strings of the project suite controls.
 */
public interface TPsStringList {
    /**
     * This is the list type a task returns from getAttributes.
     */
    void Add(String value);
    int getCount();
}
