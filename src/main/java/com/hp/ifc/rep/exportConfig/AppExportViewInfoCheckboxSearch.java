package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxSearch.
 */
public class AppExportViewInfoCheckboxSearch extends AppExportViewInfoCheckbox
{
}
