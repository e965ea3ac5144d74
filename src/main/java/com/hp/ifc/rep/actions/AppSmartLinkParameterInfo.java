package com.hp.ifc.rep.actions;

/**
 * AppSmartLinkParameterInfo.
 */
public class AppSmartLinkParameterInfo
{
}
