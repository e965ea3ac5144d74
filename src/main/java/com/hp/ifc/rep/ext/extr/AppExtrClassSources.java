package com.hp.ifc.rep.ext.extr;

/**
 * AppExtrClassSources.
 */
public class AppExtrClassSources
{
}
