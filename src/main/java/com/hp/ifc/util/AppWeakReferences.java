package com.hp.ifc.util;

/**
 * AppWeakReferences.
 */
public class AppWeakReferences {
}
