package com.hp.ifc.util;

/**
 * AppList.
 */
public class AppList {
}
