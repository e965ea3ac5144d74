package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxCustomFields.
 */
public class AppExportViewInfoCheckboxCustomFields extends AppExportViewInfoCheckbox
{
}
