package com.hp.ifc.rep.rules;

/**
 * AppRuleConditionCompound.
 */
public class AppRuleConditionCompound implements IRuleExpression
{
}
