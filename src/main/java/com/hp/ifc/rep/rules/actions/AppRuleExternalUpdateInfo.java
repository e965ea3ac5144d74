package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleExternalUpdateInfo.
 */
public class AppRuleExternalUpdateInfo extends AppAbstractRuleActionInfo
{
}
