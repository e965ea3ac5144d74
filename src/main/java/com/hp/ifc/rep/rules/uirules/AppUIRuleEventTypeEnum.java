package com.hp.ifc.rep.rules.uirules;

/**
 * AppUIRuleEventTypeEnum.
 */
public class AppUIRuleEventTypeEnum
{
}
