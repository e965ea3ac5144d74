package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleEmailInfo.
 */
public class AppRuleEmailInfo extends AppAbstractRuleActionInfo
{
}
