package com.hp.ifc.types;

/**
 * AppBoolean.
 */
public class AppBoolean {
}
