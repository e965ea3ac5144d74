package com.hp.ifc.ui.datafld.container;

import com.hp.ifc.ui.IOVDataFieldContainer;
import com.hp.ifc.ui.comp.OVAbstractComponent;

/**
 * Group of fields and components laid out top down.
 */
public class OVDataFieldGroup extends OVAbstractComponent implements IOVDataFieldContainer {
}
