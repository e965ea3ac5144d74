package com.hp.ifc.ui.comp;

import com.hp.ifc.ui.IOVComponent;

/**
 * Base of the components of the Swing based status forms.
 */
public abstract class OVAbstractComponent implements IOVComponent {
}
