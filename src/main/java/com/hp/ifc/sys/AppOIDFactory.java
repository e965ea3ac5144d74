package com.hp.ifc.sys;

/**
 * AppOIDFactory.
 */
public class AppOIDFactory {
}
