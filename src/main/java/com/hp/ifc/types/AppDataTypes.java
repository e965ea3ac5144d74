package com.hp.ifc.types;

/**
 * AppDataTypes.
 */
public class AppDataTypes {
}
