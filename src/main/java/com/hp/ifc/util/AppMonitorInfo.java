package com.hp.ifc.util;

import com.hp.ifc.util.ps.IAppMonitorInfo;

/**
 * The monitor of an application server as clients call it (IAppMonitorInfo): it has the server
 * write its state to its log.
 */
public class AppMonitorInfo implements IAppMonitorInfo {

    public static final String REVISION = "$Revision: 1 $";

    public AppMonitorInfo() {
    }

    public void logState() {
        // Every monitor forwards to the one server status, so it holds no state of its own.
        AppSDServerStatus.getInstance().logState();
    }
}
