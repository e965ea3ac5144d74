package com.hp.ifc.util;

/**
 * AppUtilities.
 */
public class AppUtilities {
}
