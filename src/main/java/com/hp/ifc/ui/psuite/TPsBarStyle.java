package com.hp.ifc.ui.psuite;

/**
 * Dispatch interface of the bar style of a graph control of the project suite.
 */
public interface TPsBarStyle {
    /**
     * Returns the style's font; the only setting TPsFont shows is the charset.
     */
    TPsFont getFont();
}
