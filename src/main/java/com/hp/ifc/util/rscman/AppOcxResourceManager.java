package com.hp.ifc.util.rscman;

import java.util.Hashtable;

/**
 * The saved states of the ActiveX controls (grid, chart ...) kept in a resources file of the
 * repository folder, read only. A file not written by AppResourceManager holds no state that
 * can be read here, so its controls keep their defaults.
 */
public class AppOcxResourceManager extends AppResourceManager {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * This table is separate from AppResourceManager's own, so one file asked for here and through
     * AppResourceManager.get gives two managers.
     */
    private static final Hashtable managers = new Hashtable();

    private AppOcxResourceManager(String fileName) {
        super(fileName);
    }

    /**
     * @return the manager of the file, read from it when first asked for
     */
    public static AppOcxResourceManager get(String fileName) {
        // Lookup, load and put happen under one lock, so two first callers for a file share one
        // manager and read it once.
        synchronized (managers) {
            AppOcxResourceManager rm = (AppOcxResourceManager) managers.get(fileName);
            if (rm == null) {
                rm = new AppOcxResourceManager(fileName);
                rm.load();
                managers.put(fileName, rm);
            }
            return rm;
        }
    }
}
