package com.hp.ifc.ui;

import com.ms.wfc.core.Event;

/**
 * Event raised by a data view or by the view pane that shows it.
 */
public class ViewEvent extends Event {

    /** The viewer concerned. */
    public final IAppDataViewer viewer;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * The viewer is kept as given.
     */
    public ViewEvent(IAppDataViewer viewer) {
        this.viewer = viewer;
    }
}
