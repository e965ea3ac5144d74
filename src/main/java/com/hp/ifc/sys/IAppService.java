package com.hp.ifc.sys;

/**
 * A service of the server that is started with the system (e.g. the event manager).
 */
public interface IAppService {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Called on the start of the system; shutdown is its counterpart.
     */
    void startup();

    void shutdown();
}
