package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.ISSActiveToolBarsEvents;
import com.hp.ifc.ui.toolbar.SSTool;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 * Sink of the toolbar control's events: passes each one, as the matching event object, to the
 * handlers added to its SSActiveToolBars host (none: the event is dropped).
 */
public class SSActiveToolBarsEventMulticaster implements ISSActiveToolBarsEvents {

    /**
     * Every event is raised with this host as sender, not with the multicaster.
     */
    private final SSActiveToolBars host;

    public SSActiveToolBarsEventMulticaster(SSActiveToolBars host) {
        this.host = host;
    }

    public void ToolClick(SSTool Tool) {
        // The field is read once into a local, so the handler that is checked for null is the same
        // one that is invoked, even if it is removed at the same time.
        ToolClickHandler handler = host.onToolClick;
        if (handler != null) {
            handler.invoke(host, new ToolClickEvent(Tool));
        }
    }

    public void ToolDropDown(SSTool Tool, int ScreenX, int ScreenY) {
        ToolDropDownHandler handler = host.onToolDropDown;
        if (handler != null) {
            // The screen position is passed on as the control gave it.
            handler.invoke(host, new ToolDropDownEvent(Tool, ScreenX, ScreenY));
        }
    }

    public void ToolLostFocus(SSTool Tool) {
        ToolLostFocusHandler handler = host.onToolLostFocus;
        if (handler != null) {
            handler.invoke(host, new ToolLostFocusEvent(Tool));
        }
    }

    public void ToolKeyDown(SSTool Tool, short[] KeyCode, short Shift) {
        ToolKeyDownHandler handler = host.onToolKeyDown;
        if (handler != null) {
            // KeyCode is passed without copying, so handler writes into it reach the array the
            // control handed over.
            handler.invoke(host, new ToolKeyDownEvent(Tool, KeyCode, Shift));
        }
    }

    public void ComboDropDown(SSTool Tool) {
        ComboDropDownHandler handler = host.onComboDropDown;
        if (handler != null) {
            handler.invoke(host, new ComboDropDownEvent(Tool));
        }
    }

    public void ComboCloseUp(SSTool Tool) {
        ComboCloseUpHandler handler = host.onComboCloseUp;
        if (handler != null) {
            handler.invoke(host, new ComboCloseUpEvent(Tool));
        }
    }

    public void OnCustomize() {
        OnCustomizeHandler handler = host.onOnCustomize;
        if (handler != null) {
            handler.invoke(host, new OnCustomizeEvent());
        }
    }

    public void AfterCustomize() {
        EventHandler handler = host.onAfterCustomize;
        if (handler != null) {
            // AfterCustomize has no data of its own, so it uses the plain Event and EventHandler.
            handler.invoke(host, new Event());
        }
    }
}
