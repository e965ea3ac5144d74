package com.hp.ifc.rep.exportConfig;

/**
 * AppExportViewInfoCheckboxAuditPolicies.
 */
public class AppExportViewInfoCheckboxAuditPolicies extends AppExportViewInfoCheckbox
{
}
