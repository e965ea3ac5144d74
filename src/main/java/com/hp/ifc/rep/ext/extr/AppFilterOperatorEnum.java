package com.hp.ifc.rep.ext.extr;

/**
 * AppFilterOperatorEnum.
 */
public class AppFilterOperatorEnum
{
}
