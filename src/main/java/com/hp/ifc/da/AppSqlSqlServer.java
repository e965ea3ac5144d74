package com.hp.ifc.da;

/**
 * AppSqlSqlServer.
 */
public class AppSqlSqlServer {
}
