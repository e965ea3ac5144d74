package com.hp.ifc.bus;

/**
 * AppIDGenerator.
 */
public class AppIDGenerator {
}
