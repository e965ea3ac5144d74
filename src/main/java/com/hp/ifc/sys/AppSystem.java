package com.hp.ifc.sys;

/**
 * AppSystem.
 */
public class AppSystem {
}
