package com.hp.ifc.rep.rules;

/**
 * AppRuleCategories.
 */
public class AppRuleCategories
{
}
