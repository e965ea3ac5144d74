package com.hp.ifc.wf;

/**
 * AppWorkflowManager.
 */
public final class AppWorkflowManager
{
}
