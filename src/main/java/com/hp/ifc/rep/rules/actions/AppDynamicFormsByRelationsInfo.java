package com.hp.ifc.rep.rules.actions;

/**
 * AppDynamicFormsByRelationsInfo.
 */
public class AppDynamicFormsByRelationsInfo extends AppAbstractRuleActionInfo
{
}
