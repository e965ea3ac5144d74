package com.hp.ifc.sys;

/**
 * AppVersionInfo.
 */
public class AppVersionInfo {
}
