package com.hp.ifc.util;

/**
 * A measured transaction of the application: hands on to the ARM measurement of the platform
 * (AppMsARM); where that cannot be loaded, it only measures the time (for AppTimeStats when
 * TIMEDEBUG is on).
 */
public class AppARM implements IAppARM {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Shared by all instances: after one failure no later transaction or call tries the platform
     * again.
     */
    private static boolean platformFailed = false;

    private final IAppARM platform;
    private final String transactionName;
    private long startTime;

    public AppARM(String transactionName) {
        this(transactionName, null);
    }

    public AppARM(String transactionName, String transactionDetail) {
        this.transactionName = transactionName;
        // When this is null, the instance measures only wall-clock time itself.
        this.platform = createPlatform(transactionName, transactionDetail);
    }

    private static IAppARM createPlatform(String name, String detail) {
        if (platformFailed) {
            return null;
        }
        try {
            // Throwable is caught, not only Exception, so errors from loading or linking the
            // platform class also switch to the fallback.
            return (detail == null) ? new AppMsARM(name) : new AppMsARM(name, detail);
        } catch (Throwable t) {
            platformFailed = true;
            AppLog.log("ARM", "Measurement of the platform not available: " + t);
            return null;
        }
    }

    /**
     * Registers the application for measurement, when the platform offers it.
     */
    public static void initApplication() {
        if (platformFailed) {
            return;
        }
        try {
            AppMsARM.initApplication();
        } catch (Throwable t) {
            platformFailed = true;
            AppLog.log("ARM", "Measurement of the platform not available: " + t);
        }
    }

    /**
     * Ends the measurement of the application.
     */
    public static void endApplication() {
        if (platformFailed) {
            return;
        }
        try {
            AppMsARM.endApplication();
        } catch (Throwable t) {
            // Unlike the other failures this one is not logged; the flag only stops further
            // attempts.
            platformFailed = true;
        }
    }

    public void initTransaction() {
        if (platform != null) {
            platform.initTransaction();
        }
    }

    public void startTransaction() {
        if (platform != null) {
            platform.startTransaction();
        } else {
            // Set only in the fallback; stopTransaction reads it, so start must come before stop.
            startTime = System.currentTimeMillis();
        }
    }

    public void stopTransaction() {
        if (platform != null) {
            platform.stopTransaction();
        } else if (AppCompilerDirectives.TIMEDEBUG) {
            AppTimeStats.addTime(transactionName, startTime, System.currentTimeMillis());
        }
    }

    public String getTransactionName() {
        return (platform != null) ? platform.getTransactionName() : transactionName;
    }
}
