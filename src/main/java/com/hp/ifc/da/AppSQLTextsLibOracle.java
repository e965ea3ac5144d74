package com.hp.ifc.da;

/**
 * AppSQLTextsLibOracle.
 */
public class AppSQLTextsLibOracle {
}
