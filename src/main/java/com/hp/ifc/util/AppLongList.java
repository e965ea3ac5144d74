package com.hp.ifc.util;

/**
 * AppLongList.
 */
public class AppLongList {
}
