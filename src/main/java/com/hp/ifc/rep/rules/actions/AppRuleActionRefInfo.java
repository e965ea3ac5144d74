package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleActionRefInfo.
 */
public class AppRuleActionRefInfo
{
}
