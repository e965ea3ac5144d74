package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassInfo.
 */
public class AppExtrClassInfo
{
}
