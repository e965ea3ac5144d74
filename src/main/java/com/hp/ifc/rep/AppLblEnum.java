package com.hp.ifc.rep;

/**
 * Label ids.
 */
public class AppLblEnum
{
}
