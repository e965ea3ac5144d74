package com.hp.ifc.da;

/**
 * AppStatementData.
 */
public class AppStatementData {
}
