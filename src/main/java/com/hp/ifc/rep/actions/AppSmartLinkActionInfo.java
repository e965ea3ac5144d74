package com.hp.ifc.rep.actions;

/**
 * AppSmartLinkActionInfo.
 */
public class AppSmartLinkActionInfo extends AppAbstractActionInfo
{
}
