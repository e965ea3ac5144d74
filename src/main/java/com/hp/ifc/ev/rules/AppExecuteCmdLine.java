package com.hp.ifc.ev.rules;

/**
 * AppExecuteCmdLine.
 */
public class AppExecuteCmdLine
{
}
