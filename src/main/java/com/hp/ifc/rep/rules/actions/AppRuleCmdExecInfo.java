package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleCmdExecInfo.
 */
public class AppRuleCmdExecInfo extends AppAbstractRuleActionInfo
{
}
