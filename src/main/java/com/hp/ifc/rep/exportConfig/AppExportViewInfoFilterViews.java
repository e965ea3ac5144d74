package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoFilterViews.
 */
public class AppExportViewInfoFilterViews extends AppExportViewInfoFilter
{
}
