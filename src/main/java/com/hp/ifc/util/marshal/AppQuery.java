package com.hp.ifc.util.marshal;

/**
 * AppQuery.
 */
public class AppQuery {
}
