package com.hp.ifc.sys;

/**
 * AppHotfixInfo.
 */
public class AppHotfixInfo {
}
