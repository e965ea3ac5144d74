package com.hp.ifc.da;

/**
 * AppTableDump.
 */
public class AppTableDump {
}
