package com.hp.ifc.ui.layout;

/**
 * Layout constants and default fonts of the Swing based status forms.
 */
public final class OVLayout {
}
