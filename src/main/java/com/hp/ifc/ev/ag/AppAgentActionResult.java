package com.hp.ifc.ev.ag;

/**
 * AppAgentActionResult.
 */
public class AppAgentActionResult
{
}
