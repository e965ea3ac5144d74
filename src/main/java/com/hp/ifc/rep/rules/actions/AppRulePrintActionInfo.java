package com.hp.ifc.rep.rules.actions;

/**
 * AppRulePrintActionInfo.
 */
public class AppRulePrintActionInfo extends AppAbstractRuleActionInfo
{
}
