package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckbox.
 */
public class AppExportViewInfoCheckbox extends AppAbstractExportViewInfo
{
}
