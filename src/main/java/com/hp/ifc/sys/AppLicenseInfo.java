package com.hp.ifc.sys;

/**
 * AppLicenseInfo.
 */
public class AppLicenseInfo {
}
