package com.hp.ifc.rep.rules;

/**
 * AppRuleConditionInfo.
 */
public class AppRuleConditionInfo implements IRuleExpression
{
}
