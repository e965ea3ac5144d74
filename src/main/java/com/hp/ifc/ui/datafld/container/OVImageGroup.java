package com.hp.ifc.ui.datafld.container;

/**
 * Group that shows an image.
 */
public class OVImageGroup extends OVDataFieldGroup {
}
