package com.hp.ifc.da;

/**
 * AppTransContext.
 */
public class AppTransContext {
}
