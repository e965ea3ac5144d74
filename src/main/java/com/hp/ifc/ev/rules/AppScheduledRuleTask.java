package com.hp.ifc.ev.rules;

/**
 * AppScheduledRuleTask.
 */
public class AppScheduledRuleTask
{
}
