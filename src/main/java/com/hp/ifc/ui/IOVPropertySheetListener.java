package com.hp.ifc.ui;

import com.hp.ifc.ui.frame.OVPropertySet;
import com.hp.ifc.ui.frame.OVPropertySheet;

/**
 * Applies the changes made in an OVPropertySheet when its Apply or OK button is pressed.
 */
public interface IOVPropertySheetListener {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * This runs for both Apply and OK; properties holds the values to apply.
     */
    public void applyChanges(OVPropertySheet sheet, OVPropertySet properties);
}
