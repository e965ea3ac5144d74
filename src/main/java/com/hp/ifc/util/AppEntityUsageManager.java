package com.hp.ifc.util;

/**
 * AppEntityUsageManager.
 */
public class AppEntityUsageManager {
}
