package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleActionTypeEnum.
 */
public class AppRuleActionTypeEnum
{
}
