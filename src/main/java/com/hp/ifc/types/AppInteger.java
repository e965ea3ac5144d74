package com.hp.ifc.types;

/**
 * AppInteger.
 */
public class AppInteger {
}
