package com.hp.ifc.rep.ext;

/**
 * AppExternalAttributeInfo.
 */
public class AppExternalAttributeInfo
{
}
