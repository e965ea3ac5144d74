package com.hp.ifc.da;

/**
 * AppWhereSqlServer.
 */
public class AppWhereSqlServer {
}
