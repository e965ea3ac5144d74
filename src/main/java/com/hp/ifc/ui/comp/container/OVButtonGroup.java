package com.hp.ifc.ui.comp.container;

import com.hp.ifc.ui.comp.OVAbstractComponent;

/**
 * Row of buttons of the Swing based status forms.
 */
public class OVButtonGroup extends OVAbstractComponent {
}
