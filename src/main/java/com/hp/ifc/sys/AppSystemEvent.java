package com.hp.ifc.sys;

/**
 * AppSystemEvent.
 */
public class AppSystemEvent {
}
