package com.hp.ifc.bus;

/**
 * AppEntityChangeEvent.
 */
public class AppEntityChangeEvent {
}
