package com.hp.ifc.wf;

/**
 * AppCodes.
 */
public class AppCodes
{
}
