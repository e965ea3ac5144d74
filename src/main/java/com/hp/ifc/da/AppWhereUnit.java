package com.hp.ifc.da;

/**
 * AppWhereUnit.
 */
public class AppWhereUnit {
}
