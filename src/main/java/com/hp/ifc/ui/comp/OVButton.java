package com.hp.ifc.ui.comp;

/**
 * Button of the Swing based status forms.
 */
public class OVButton extends OVAbstractComponent {
}
