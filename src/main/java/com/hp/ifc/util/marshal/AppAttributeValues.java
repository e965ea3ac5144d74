package com.hp.ifc.util.marshal;

/**
 * AppAttributeValues.
 */
public class AppAttributeValues {
}
