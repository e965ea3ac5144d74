package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxDBRules.
 */
public class AppExportViewInfoCheckboxDBRules extends AppExportViewInfoCheckbox
{
}
