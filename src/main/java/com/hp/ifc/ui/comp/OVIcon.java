package com.hp.ifc.ui.comp;

/**
 * Icon loaded from an image file.
 */
public class OVIcon {
}
