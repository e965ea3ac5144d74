package com.hp.ifc.ui.frame;

/**
 * Keeps the active frame of the Swing based status forms.
 */
public final class OVAdvisor {
}
