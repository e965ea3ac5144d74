package com.hp.ifc.ev.rules;

/**
 * AppUpdatedByDBRuleQueue.
 */
public class AppUpdatedByDBRuleQueue
{
}
