package com.hp.ifc.rep.rules.actions;

/**
 * AppRelationPathInfo.
 */
public class AppRelationPathInfo
{
}
