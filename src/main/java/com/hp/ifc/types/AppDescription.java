package com.hp.ifc.types;

/**
 * AppDescription.
 */
public class AppDescription {
}
