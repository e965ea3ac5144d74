package com.hp.ifc.util.ps;

/**
 * Remote interface of the monitor of an application server (implemented by
 * com.hp.ifc.util.AppMonitorInfo).
 */
public interface IAppMonitorInfo {

    /**
     * Writes the state of the server to its log.
     */
    public void logState();
}
