package com.hp.ifc.ev.rules;

/**
 * AppUpdatedByDBRuleEntry.
 */
public class AppUpdatedByDBRuleEntry
{
}
