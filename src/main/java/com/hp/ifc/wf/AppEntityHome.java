package com.hp.ifc.wf;

/**
 * AppEntityHome.
 */
public class AppEntityHome
{
}
