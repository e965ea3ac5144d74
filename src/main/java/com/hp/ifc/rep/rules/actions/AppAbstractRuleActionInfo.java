package com.hp.ifc.rep.rules.actions;

/**
 * AppAbstractRuleActionInfo.
 */
public abstract class AppAbstractRuleActionInfo
{
}
