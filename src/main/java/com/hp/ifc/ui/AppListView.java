package com.hp.ifc.ui;

import com.ms.wfc.ui.ListView;

/**
 * List view of the client.
 */
public class AppListView extends ListView {

    public static final String REVISION = "$Revision: 1 $";

    public AppListView() {
        super();
    }

    /**
     * Creates the list view showing its items in the given view (com.ms.wfc.ui.View, e.g. 1 for
     * the report view with columns).
     */
    public AppListView(int view) {
        // Runs the default constructor first, then sets the view on the finished list.
        this();
        setView(view);
    }
}
