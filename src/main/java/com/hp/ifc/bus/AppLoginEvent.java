package com.hp.ifc.bus;

/**
 * AppLoginEvent.
 */
public class AppLoginEvent {
}
