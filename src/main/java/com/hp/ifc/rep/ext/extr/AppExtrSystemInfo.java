package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrSystemInfo.
 */
public class AppExtrSystemInfo
{
}
