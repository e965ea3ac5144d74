package com.hp.ifc.util.marshal;

/**
 * AppWhere.
 */
public class AppWhere {
}
