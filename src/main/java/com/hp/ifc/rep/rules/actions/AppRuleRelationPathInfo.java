package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleRelationPathInfo.
 */
public class AppRuleRelationPathInfo
{
}
