package com.hp.ifc.ui;

/**
 * Applies the changes made in an OVPropertySheet.
 */
public interface IOVPropertySheetListener {
}
