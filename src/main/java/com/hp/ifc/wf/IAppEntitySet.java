package com.hp.ifc.wf;

/**
 * IAppEntitySet.
 */
public interface IAppEntitySet
{
}
