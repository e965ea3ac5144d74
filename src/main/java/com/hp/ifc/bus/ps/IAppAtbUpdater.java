package com.hp.ifc.bus.ps;

/**
 * IAppAtbUpdater.
 */
public interface IAppAtbUpdater {
}
