package com.hp.ifc.rep.ext.extr;

/**
 * AppSortOrderEnum.
 */
public class AppSortOrderEnum
{
}
