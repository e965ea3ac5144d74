package com.hp.ifc.ev.ag;

/**
 * AppAgentAction.
 */
public class AppAgentAction
{
}
