package com.hp.ifc.util.marshal;

/**
 * AppAttributeSelection.
 */
public class AppAttributeSelection {
}
