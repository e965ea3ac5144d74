package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxSystemPanel.
 */
public class AppExportViewInfoCheckboxSystemPanel extends AppExportViewInfoCheckbox
{
}
