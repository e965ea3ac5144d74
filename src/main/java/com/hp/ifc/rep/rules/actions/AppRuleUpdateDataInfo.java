package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleUpdateDataInfo.
 */
public class AppRuleUpdateDataInfo
{
}
