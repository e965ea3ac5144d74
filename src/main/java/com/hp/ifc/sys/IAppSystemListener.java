package com.hp.ifc.sys;

/**
 * Told of the events of the system (AppSystem.addListener).
 */
public interface IAppSystemListener {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Called for each event of the system, on each listener that was added.
     */
    void systemEvent(AppSystemEvent event);
}
