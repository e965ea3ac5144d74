package com.hp.ifc.bus.common;

/**
 * AppLoginResult.
 */
public class AppLoginResult {
}
