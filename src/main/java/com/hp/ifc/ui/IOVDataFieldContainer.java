package com.hp.ifc.ui;

/**
 * Group of fields of the Swing based status forms.
 */
public interface IOVDataFieldContainer extends IOVComponent {
}
