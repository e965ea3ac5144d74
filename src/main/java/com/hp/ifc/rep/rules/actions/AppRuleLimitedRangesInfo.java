package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleLimitedRangesInfo.
 */
public class AppRuleLimitedRangesInfo extends AppAbstractRuleActionInfo
{
}
