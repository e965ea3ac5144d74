package com.hp.ifc.da;

/**
 * AppWhereOracle.
 */
public class AppWhereOracle {
}
