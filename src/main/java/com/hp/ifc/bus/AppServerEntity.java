package com.hp.ifc.bus;

/**
 * AppServerEntity.
 */
public class AppServerEntity {
}
