package com.hp.ifc.sys;

/**
 * AppServiceProviderInfo.
 */
public class AppServiceProviderInfo {
}
