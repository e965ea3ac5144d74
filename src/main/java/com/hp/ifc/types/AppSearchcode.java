package com.hp.ifc.types;

/**
 * AppSearchcode.
 */
public class AppSearchcode {
}
