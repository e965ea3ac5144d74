package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrODBCInfo.
 */
public class AppExtrODBCInfo
{
}
