package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassSortInfo.
 */
public class AppExtrClassSortInfo
{
}
