// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBarPanelClickEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A click on a panel of a status bar. */
public class StatusBarPanelClickEvent extends MouseEvent {
    public final StatusBarPanel statusBarPanel;

    public StatusBarPanelClickEvent(StatusBarPanel statusBarPanel, int button, int clicks, int x, int y) {
        super(button, clicks, x, y, 0);
        this.statusBarPanel = statusBarPanel;
    }
}
