package com.hp.ifc.rep.rules.dbrules;

/**
 * AppDBRuleInfo.
 */
public class AppDBRuleInfo extends com.hp.ifc.rep.rules.AppAbstractRuleInfo
{
}
