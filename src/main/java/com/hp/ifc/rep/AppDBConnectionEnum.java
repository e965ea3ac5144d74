package com.hp.ifc.rep;

/**
 * Database connection kinds.
 */
public class AppDBConnectionEnum
{
}
