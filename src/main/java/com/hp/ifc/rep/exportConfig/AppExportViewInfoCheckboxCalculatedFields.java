package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxCalculatedFields.
 */
public class AppExportViewInfoCheckboxCalculatedFields extends AppExportViewInfoCheckbox
{
}
