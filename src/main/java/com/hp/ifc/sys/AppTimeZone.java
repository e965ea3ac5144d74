package com.hp.ifc.sys;

/**
 * AppTimeZone.
 */
public class AppTimeZone {
}
