package com.hp.ifc.ui;

/**
 * Component of the Swing based status forms.
 */
public interface IOVComponent {
}
