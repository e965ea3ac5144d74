package com.hp.ifc.bus.ps;

/**
 * IAppJarUpdater.
 */
public interface IAppJarUpdater {
}
