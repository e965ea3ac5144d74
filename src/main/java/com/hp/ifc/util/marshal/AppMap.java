package com.hp.ifc.util.marshal;

/**
 * AppMap.
 */
public class AppMap {
}
