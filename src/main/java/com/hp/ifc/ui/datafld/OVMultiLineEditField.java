package com.hp.ifc.ui.datafld;

/**
 * Text area with caption of the Swing based status forms.
 */
public class OVMultiLineEditField extends OVAbstractDataField {
}
