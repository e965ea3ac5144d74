package com.hp.ifc.da;

/**
 * AppStatementWrapper.
 */
public class AppStatementWrapper {
}
