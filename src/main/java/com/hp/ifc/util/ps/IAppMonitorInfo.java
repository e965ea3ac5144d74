package com.hp.ifc.util.ps;

/**
 * IAppMonitorInfo.
 */
public interface IAppMonitorInfo {
}
