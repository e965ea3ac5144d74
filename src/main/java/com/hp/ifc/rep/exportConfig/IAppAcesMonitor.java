package com.hp.ifc.rep.exportConfig;

/**
 * IAppAcesMonitor.
 */
public interface IAppAcesMonitor
{
}
