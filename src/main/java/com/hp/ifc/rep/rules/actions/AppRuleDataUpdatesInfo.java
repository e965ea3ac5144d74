package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleDataUpdatesInfo.
 */
public class AppRuleDataUpdatesInfo extends AppAbstractRuleActionInfo
{
}
