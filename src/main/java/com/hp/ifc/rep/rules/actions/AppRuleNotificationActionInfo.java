package com.hp.ifc.rep.rules.actions;

/**
 * AppRuleNotificationActionInfo.
 */
public class AppRuleNotificationActionInfo extends AppAbstractRuleActionInfo
{
}
