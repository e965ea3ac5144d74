package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassColumnInfo.
 */
public class AppExtrClassColumnInfo
{
}
