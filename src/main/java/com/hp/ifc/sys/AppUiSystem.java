package com.hp.ifc.sys;

/**
 * AppUiSystem.
 */
public class AppUiSystem {
}
