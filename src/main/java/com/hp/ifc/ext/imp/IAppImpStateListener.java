package com.hp.ifc.ext.imp;

/**
 * IAppImpStateListener.
 */
public interface IAppImpStateListener
{
}
