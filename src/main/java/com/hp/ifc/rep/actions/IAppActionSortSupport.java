package com.hp.ifc.rep.actions;

/**
 * IAppActionSortSupport.
 */
public interface IAppActionSortSupport
{
}
