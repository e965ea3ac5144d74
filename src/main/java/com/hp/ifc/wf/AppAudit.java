package com.hp.ifc.wf;

/**
 * AppAudit.
 */
public class AppAudit
{
}
