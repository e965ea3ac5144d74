package com.hp.ifc.ev.ag;

/**
 * AppAgentDebug.
 */
public class AppAgentDebug
{
}
