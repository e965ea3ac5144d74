package com.hp.ifc.wf;

/**
 * AppSession.
 */
public class AppSession
{
}
