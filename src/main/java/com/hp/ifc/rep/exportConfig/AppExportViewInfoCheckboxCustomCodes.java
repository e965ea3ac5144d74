package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxCustomCodes.
 */
public class AppExportViewInfoCheckboxCustomCodes extends AppExportViewInfoCheckbox
{
}
