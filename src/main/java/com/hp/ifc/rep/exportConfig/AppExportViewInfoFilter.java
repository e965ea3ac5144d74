package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoFilter.
 */
public class AppExportViewInfoFilter extends AppAbstractExportViewInfo
{
}
