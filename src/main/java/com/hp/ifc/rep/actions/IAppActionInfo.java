package com.hp.ifc.rep.actions;

/**
 * IAppActionInfo.
 */
public interface IAppActionInfo
{
}
