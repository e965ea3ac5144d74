package com.hp.ifc.wf;

/**
 * AppAbstractEntitySet.
 */
public abstract class AppAbstractEntitySet implements IAppEntitySet
{
}
