package com.hp.ifc.util;

/**
 * AppLicense.
 */
public class AppLicense {
}
