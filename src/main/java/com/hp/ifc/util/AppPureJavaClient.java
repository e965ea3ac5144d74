package com.hp.ifc.util;

import com.hp.ifc.rep.AppSettings;

/**
 * Prepares a client that runs on a plain Java virtual machine: the user settings are read
 * (from the settings file of the user) before anything asks for them.
 */
public final class AppPureJavaClient {
    public static final String REVISION = "$Revision: 1 $";

    private static boolean initialized = false;

    private AppPureJavaClient() {
    }

    public static synchronized void initialize() {
        // The settings are read on the first call only; the method is synchronized so that
        // concurrent first calls read them once.
        if (!initialized) {
            AppSettings.initializeUser(new String[0]);
            initialized = true;
        }
    }
}
