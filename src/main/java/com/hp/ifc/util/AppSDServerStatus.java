package com.hp.ifc.util;

import java.util.Vector;

/**
 * The state of the server: the parts that report their state register here, and logState
 * writes what each reports to the log.
 */
public final class AppSDServerStatus {

    public static final String REVISION = "$Revision: 1 $";

    private static final AppSDServerStatus instance = new AppSDServerStatus();

    private final Vector parts = new Vector();

    private AppSDServerStatus() {
    }

    public static AppSDServerStatus getInstance() {
        return instance;
    }

    public void registerStatusObject(IAppSDServerStatus part) {
        // Null parts and parts already registered are ignored, so each part is reported once.
        if (part != null && !parts.contains(part)) {
            parts.addElement(part);
        }
    }

    public void unregisterStatusObject(IAppSDServerStatus part) {
        parts.removeElement(part);
    }

    /**
     * Writes the state of every registered part, and of the memory, to the log.
     */
    public void logState() {
        Object[] all;
        // The parts are copied under the vector's lock. The log calls then run without the lock,
        // so a part can register or unregister meanwhile.
        synchronized (parts) {
            all = new Object[parts.size()];
            parts.copyInto(all);
        }
        Runtime rt = Runtime.getRuntime();
        AppLog.log("Status", "Memory: " + (rt.totalMemory() - rt.freeMemory()) / 1024 + " KB used of "
            + rt.totalMemory() / 1024 + " KB; threads: " + Thread.activeCount());
        for (int i = 0; i < all.length; i++) {
            // A part that throws is logged and skipped, so the remaining parts still report.
            try {
                AppLog.log("Status", ((IAppSDServerStatus) all[i]).getSDServerStatusInfo());
            } catch (RuntimeException e) {
                AppLog.log("Status", e);
            }
        }
    }
}
