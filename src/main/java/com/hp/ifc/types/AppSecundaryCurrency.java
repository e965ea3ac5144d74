package com.hp.ifc.types;

/**
 * AppSecundaryCurrency.
 */
public class AppSecundaryCurrency {
}
