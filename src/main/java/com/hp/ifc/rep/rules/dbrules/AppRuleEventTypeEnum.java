package com.hp.ifc.rep.rules.dbrules;

/**
 * AppRuleEventTypeEnum.
 */
public class AppRuleEventTypeEnum
{
}
