package com.hp.ifc.rep.exportConfig;

/**
 * AppLogLevel.
 */
public class AppLogLevel
{
}
