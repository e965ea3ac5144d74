package com.hp.ifc.wf;

/**
 * AppEntityCheck.
 */
public class AppEntityCheck
{
}
