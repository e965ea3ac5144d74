package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewCheckboxItem.
 */
public class AppExportViewCheckboxItem
{
}
