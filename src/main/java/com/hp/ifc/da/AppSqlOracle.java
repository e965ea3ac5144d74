package com.hp.ifc.da;

/**
 * AppSqlOracle.
 */
public class AppSqlOracle {
}
