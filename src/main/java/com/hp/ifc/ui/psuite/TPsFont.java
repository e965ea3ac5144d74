package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of a font of the project suite controls.
 */
public interface TPsFont {
    /**
     * The charset is an integer code, passed to the control unchanged.
     */
    void setCharset(int charset);
}
