package com.hp.ifc.ui.cli;

/**
 * Options of a command line: "ListAlways" lists the matching entities even when there is none or
 * one, "ForceNew" opens a new filled form without searching. Names are matched without case and
 * with or without the leading '-'.
 */
public class AppCmdLineOptions {
    private boolean listAlways;
    private boolean forceNew;

    /**
     * @param options the option texts; null for none
     */
    public AppCmdLineOptions(String[] options) {
        if (options == null) {
            return;
        }
        int i = 0;
        while (i < options.length) {
            String option = options[i++];
            if (option == null) {
                continue;
            }
            option = option.trim();
            // Strips every leading '-' or '/', so "--ListAlways" and "/forcenew" match as well.
            while (option.startsWith("-") || option.startsWith("/")) {
                option = option.substring(1);
            }
            // Unknown options are ignored, and repeating an option has no further effect.
            if (option.equalsIgnoreCase("ListAlways")) {
                this.listAlways = true;
            } else if (option.equalsIgnoreCase("ForceNew")) {
                this.forceNew = true;
            }
        }
    }

    public boolean getListAlways() {
        return this.listAlways;
    }

    public boolean getForceNew() {
        return this.forceNew;
    }
}
