package com.hp.ifc.rep;

/**
 * SQL dialects.
 */
public class AppSQLDialectEnum
{
}
