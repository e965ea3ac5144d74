package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;

/**
 * Page of a property sheet (AppPropertySheet): its controls are placed on a tab page of
 * PAGESIZE.
 */
public interface IAppPropertyPage {

    public static final String REVISION = "$Revision: 1 $";

    /** Client size of the tab pages of a property sheet. */
    public static final Point PAGESIZE = new Point(415, 420);

    /** The caption of the tab. */
    public String getText();

    /** The controls of the page. */
    public Control[] getControls();

    /** Reads the values into the controls. */
    public void init();

    /** Stores the values of the controls; false when they could not be stored. */
    public boolean apply();
}
