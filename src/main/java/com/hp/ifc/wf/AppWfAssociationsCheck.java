package com.hp.ifc.wf;

/**
 * AppWfAssociationsCheck.
 */
public class AppWfAssociationsCheck
{
}
