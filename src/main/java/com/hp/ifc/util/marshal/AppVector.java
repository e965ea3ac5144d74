package com.hp.ifc.util.marshal;

/**
 * AppVector.
 */
public class AppVector {
}
