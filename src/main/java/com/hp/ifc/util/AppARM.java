package com.hp.ifc.util;

/**
 * AppARM.
 */
public class AppARM {
}
