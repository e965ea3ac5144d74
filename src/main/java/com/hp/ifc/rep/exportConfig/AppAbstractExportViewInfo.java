package com.hp.ifc.rep.exportConfig;

/**
 * AppAbstractExportViewInfo.
 */
public abstract class AppAbstractExportViewInfo
{
}
