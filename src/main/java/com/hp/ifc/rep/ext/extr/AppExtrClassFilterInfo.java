package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassFilterInfo.
 */
public class AppExtrClassFilterInfo
{
}
