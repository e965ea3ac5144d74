package com.hp.ifc.ui.comp;

/**
 * Empty listener of component events; subclasses override what they need.
 */
public class OVComponentAdapter {
}
