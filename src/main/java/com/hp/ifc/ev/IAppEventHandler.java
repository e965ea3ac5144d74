package com.hp.ifc.ev;

/**
 * IAppEventHandler.
 */
public interface IAppEventHandler
{
}
