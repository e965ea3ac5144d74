package com.hp.ifc.ui;

/**
 * Field of the Swing based status forms.
 */
public interface IOVDataField extends IOVComponent {
}
