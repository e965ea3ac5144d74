package com.hp.ifc.ui;

import com.ms.wfc.ui.Panel;

/**
 * Pane of the console that shows the monitored messages.
 */
public class AppMonitorPane extends Panel {
}
