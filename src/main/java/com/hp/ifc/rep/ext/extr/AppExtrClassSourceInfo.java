package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassSourceInfo.
 */
public class AppExtrClassSourceInfo
{
}
