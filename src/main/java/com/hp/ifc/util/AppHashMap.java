package com.hp.ifc.util;

/**
 * AppHashMap.
 */
public class AppHashMap {
}
