package com.hp.ifc.rep.ext;

/**
 * AppValueMappingInfo.
 */
public class AppValueMappingInfo
{
}
