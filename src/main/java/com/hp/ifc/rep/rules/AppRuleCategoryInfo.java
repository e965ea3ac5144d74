package com.hp.ifc.rep.rules;

/**
 * AppRuleCategoryInfo.
 */
public class AppRuleCategoryInfo
{
}
