package com.hp.ifc.rep;

/**
 * A database connection definition.
 */
public class AppConnectionInfo
{
}
