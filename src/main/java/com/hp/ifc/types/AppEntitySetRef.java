package com.hp.ifc.types;

/**
 * AppEntitySetRef.
 */
public class AppEntitySetRef {
}
