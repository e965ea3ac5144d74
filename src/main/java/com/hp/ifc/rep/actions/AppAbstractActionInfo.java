package com.hp.ifc.rep.actions;

/**
 * AppAbstractActionInfo.
 */
public abstract class AppAbstractActionInfo
{
}
