package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleLimitRangeByRelationsInfo.
 */
public class AppRuleLimitRangeByRelationsInfo extends AppAbstractRuleActionInfo
{
}
