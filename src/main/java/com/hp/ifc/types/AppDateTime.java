package com.hp.ifc.types;

/**
 * AppDateTime.
 */
public class AppDateTime {
}
