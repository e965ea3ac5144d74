package com.hp.ifc.rep.rul;

/**
 * Rule event types.
 */
public class AppRuleActionEnum
{
}
