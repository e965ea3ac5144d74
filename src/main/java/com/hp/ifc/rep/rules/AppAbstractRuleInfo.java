package com.hp.ifc.rep.rules;

/**
 * AppAbstractRuleInfo.
 */
public abstract class AppAbstractRuleInfo
{
}
