package com.hp.ifc.sys;

/**
 * Told of the progress of loading (the start of the system, a batch of work).
 */
public interface IAppLoaderProgressListener {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * The batch has done val of max steps.
     */
    void batchProgress(int val, int max);

    /**
     * The step of the text has done val of max steps.
     */
    void progress(String text, int val, int max);
}
