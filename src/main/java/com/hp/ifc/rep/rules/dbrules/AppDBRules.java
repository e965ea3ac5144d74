package com.hp.ifc.rep.rules.dbrules;

/**
 * AppDBRules.
 */
public class AppDBRules
{
}
