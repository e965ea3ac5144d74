package com.hp.ifc.ui.datafld.container;

/**
 * Group of tabs, each one a field group.
 */
public class OVTabbedGroup extends OVDataFieldGroup {
}
