package com.hp.ifc.rep.ext;

/**
 * AppExternalEntityInfo.
 */
public class AppExternalEntityInfo
{
}
