package com.hp.ifc.bus;

/**
 * AppSequencer.
 */
public class AppSequencer {
}
