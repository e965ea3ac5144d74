package com.hp.ifc.ui.datafld.container;

/**
 * Titled group of fields.
 */
public class OVPropertyGroup extends OVDataFieldGroup {
}
