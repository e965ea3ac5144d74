package com.hp.ifc.wf;

/**
 * AppWfQuery.
 */
public class AppWfQuery
{
}
