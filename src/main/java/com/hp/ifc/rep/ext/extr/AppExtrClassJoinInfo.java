package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassJoinInfo.
 */
public class AppExtrClassJoinInfo
{
}
