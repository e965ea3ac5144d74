package com.hp.ifc.util;

/**
 * AppIntList.
 */
public class AppIntList {
}
