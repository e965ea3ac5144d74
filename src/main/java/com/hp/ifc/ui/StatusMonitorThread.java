package com.hp.ifc.ui;

import com.hp.ifc.util.AppLog;

/**
 * Background thread that refreshes the status form periodically.
 */
class StatusMonitorThread extends Thread {

    private final AppStatusForm form;

    /**
     * Construct a new monitor thread with the specified name.
     * @param form the status form to refresh
     * @param name the name of the thread
     */
    StatusMonitorThread(final AppStatusForm form, final String name) {
        super(name);
        this.form = form;
    }

    /**
     * Refreshes the status form every refreshFrequency seconds while it is showing.
     */
    public void run() {

        try {
            // The loop ends once the form is no longer showing. An interrupt only skips one wait
            // and then refreshes at once.
            while (form.statusForm.isShowing()) {
                try {
                    sleep(form.refreshFrequency * 1000);
                    form.updateValues();

                } catch (final InterruptedException e) {
                }
            }
            AppLog.log("Server Status", "MonitorThread ended.");
        } catch (final Throwable t) {
            AppLog.log("Server Status", "MonitorThread gave exception:"
                    + t.getMessage());
        }
    }
}
