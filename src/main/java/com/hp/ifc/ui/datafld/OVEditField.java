package com.hp.ifc.ui.datafld;

/**
 * One line text field with caption of the Swing based status forms.
 */
public class OVEditField extends OVAbstractDataField {
}
