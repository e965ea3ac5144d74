package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleParameterInfo.
 */
public class AppRuleParameterInfo
{
}
