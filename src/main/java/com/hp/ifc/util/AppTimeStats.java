package com.hp.ifc.util;

/**
 * AppTimeStats.
 */
public class AppTimeStats {
}
