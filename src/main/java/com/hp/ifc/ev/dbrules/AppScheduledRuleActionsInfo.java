package com.hp.ifc.ev.dbrules;

/**
 * AppScheduledRuleActionsInfo.
 */
public class AppScheduledRuleActionsInfo
{
}
