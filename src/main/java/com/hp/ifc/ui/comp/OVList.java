package com.hp.ifc.ui.comp;

/**
 * List of the Swing based status forms.
 */
public class OVList extends OVAbstractComponent {
}
