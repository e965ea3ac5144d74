package com.hp.ifc.rep.rules.uirules;

/**
 * AppUIRuleInfo.
 */
public class AppUIRuleInfo extends com.hp.ifc.rep.rules.AppAbstractRuleInfo
{
}
