package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxCopyFields.
 */
public class AppExportViewInfoCheckboxCopyFields extends AppExportViewInfoCheckbox
{
}
