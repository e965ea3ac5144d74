package com.hp.ifc.ui.datafld;

/**
 * List field with caption of the Swing based status forms.
 */
public class OVListField extends OVAbstractDataField {
}
