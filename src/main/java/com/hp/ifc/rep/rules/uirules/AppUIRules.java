package com.hp.ifc.rep.rules.uirules;

/**
 * AppUIRules.
 */
public class AppUIRules
{
}
