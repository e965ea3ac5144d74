package com.hp.ifc.types;

/**
 * AppDouble.
 */
public class AppDouble {
}
