package com.hp.ifc.ui.toolbar;

/**
 * A tool object of the toolbar control, as its events hand it over.
 */
public interface SSTool extends ISSTool {
}
