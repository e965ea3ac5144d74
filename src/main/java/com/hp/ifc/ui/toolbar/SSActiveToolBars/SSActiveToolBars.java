package com.hp.ifc.ui.toolbar.SSActiveToolBars;

import com.hp.ifc.ui.toolbar.ISSActiveToolBars;
import com.hp.ifc.ui.toolbar.ISSActiveToolBarsEvents;
import com.hp.ifc.ui.toolbar.ISSToolBars;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.ms.com.ConnectionPointCookie;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;

/**
 * Host for the toolbar ActiveX control, which holds the tools (buttons, menus, combo boxes) of an
 * application and shows them in toolbars and popup menus.
 */
public class SSActiveToolBars extends AxHost {

    private ISSActiveToolBars _jcommem_ocx;
    private SSActiveToolBarsEventMulticaster _jcommem_eventmulticaster;
    private ConnectionPointCookie _jcommem_cookie;
    /**
     * Package-private so the multicaster can read them; each stays null until a handler is added.
     */
    ToolClickHandler onToolClick;
    ToolDropDownHandler onToolDropDown;
    ToolLostFocusHandler onToolLostFocus;
    ToolKeyDownHandler onToolKeyDown;
    ComboDropDownHandler onComboDropDown;
    ComboCloseUpHandler onComboCloseUp;
    OnCustomizeHandler onOnCustomize;
    EventHandler onAfterCustomize;

    public SSActiveToolBars() {
        // Class ID of the control that AxHost creates; it must stay as it is or no control is
        // made.
        super("{4290370C-9496-40F1-8350-794C283424F2}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface and makes the sink of its events.
     */
    protected synchronized void attachInterfaces() {
        // Until this runs, _jcommem_ocx is null, so every property and method below needs the
        // control to exist first.
        _jcommem_ocx = (ISSActiveToolBars) getOcx();
        // Made here, before createSink, because createSink hands this multicaster to the
        // connection point.
        _jcommem_eventmulticaster = new SSActiveToolBarsEventMulticaster(this);
    }

    /**
     * Connects the event sink to the control; without a control no event arrives.
     */
    protected synchronized void createSink() {
        // Without a control there is nothing to connect to, so the cookie stays null and
        // detachSink does nothing.
        if (_jcommem_ocx != null) {
            _jcommem_cookie = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster, ISSActiveToolBarsEvents.class);
        }
    }

    /**
     * Disconnects the event sink made by createSink.
     */
    protected synchronized void detachSink() {
        // The cookie is cleared after disconnecting, so a second detach is a no-op and createSink
        // can connect again.
        if (_jcommem_cookie != null) {
            _jcommem_cookie.disconnect();
            _jcommem_cookie = null;
        }
    }

    public synchronized ISSToolsCollection getTools() {
        return _jcommem_ocx.getTools();
    }

    public synchronized ISSToolBars getToolBars() {
        return _jcommem_ocx.getToolBars();
    }

    public synchronized boolean getRedraw() {
        return _jcommem_ocx.getRedraw();
    }

    public synchronized void setRedraw(boolean value) {
        _jcommem_ocx.setRedraw(value);
    }

    /**
     * Sets the Visible property of the control itself through its interface.
     */
    public synchronized void setCtlVisible(boolean value) {
        _jcommem_ocx.setVisible(value);
    }

    public synchronized void setDisplayContextMenu(boolean value) {
        _jcommem_ocx.setDisplayContextMenu(value);
    }

    public synchronized boolean getPersonalizedMenus() {
        return _jcommem_ocx.getPersonalizedMenus();
    }

    public synchronized void setPersonalizedMenus(boolean value) {
        _jcommem_ocx.setPersonalizedMenus(value);
    }

    public synchronized int getMenuAnimations() {
        return _jcommem_ocx.getMenuAnimations();
    }

    public synchronized void setMenuAnimations(int value) {
        _jcommem_ocx.setMenuAnimations(value);
    }

    public synchronized boolean getLargeIcons() {
        return _jcommem_ocx.getLargeIcons();
    }

    public synchronized void setLargeIcons(boolean value) {
        _jcommem_ocx.setLargeIcons(value);
    }

    public synchronized boolean getShowToolTips() {
        return _jcommem_ocx.getShowToolTips();
    }

    public synchronized void setShowToolTips(boolean value) {
        _jcommem_ocx.setShowToolTips(value);
    }

    public synchronized boolean getShowShortcutsInToolTips() {
        return _jcommem_ocx.getShowShortcutsInToolTips();
    }

    public synchronized void setShowShortcutsInToolTips(boolean value) {
        _jcommem_ocx.setShowShortcutsInToolTips(value);
    }

    /**
     * Arguments go to the control unchanged as Variants; what their values mean is up to the
     * control.
     */
    public synchronized void PopupMenu(Variant tool, Variant flags, Variant x, Variant y) {
        _jcommem_ocx.PopupMenu(tool, flags, x, y);
    }

    public synchronized void Customize(Variant page) {
        _jcommem_ocx.Customize(page);
    }

    public synchronized void setCustomizationStrings(int index, String text) {
        _jcommem_ocx.setCustomizationStrings(index, text);
    }

    public void SaveLayout(String fileName) {
        _jcommem_ocx.SaveLayout(fileName);
    }

    public synchronized void LoadLayout(String fileName) {
        _jcommem_ocx.LoadLayout(fileName);
    }

    public synchronized void LoadConfiguration(String fileName) {
        _jcommem_ocx.LoadConfiguration(fileName);
    }

    /**
     * Combine and assign read and replace the field in one step; synchronized so two concurrent
     * adds or removes cannot lose one.
     */
    public synchronized void addOnToolClick(ToolClickHandler value) {
        onToolClick = (ToolClickHandler) Delegate.combine(onToolClick, value);
    }

    /**
     * When the last handler is removed the event is dropped until another one is added.
     */
    public synchronized void removeOnToolClick(ToolClickHandler value) {
        onToolClick = (ToolClickHandler) Delegate.remove(onToolClick, value);
    }

    public synchronized void addOnToolDropDown(ToolDropDownHandler value) {
        onToolDropDown = (ToolDropDownHandler) Delegate.combine(onToolDropDown, value);
    }

    public synchronized void removeOnToolDropDown(ToolDropDownHandler value) {
        onToolDropDown = (ToolDropDownHandler) Delegate.remove(onToolDropDown, value);
    }

    public synchronized void addOnToolLostFocus(ToolLostFocusHandler value) {
        onToolLostFocus = (ToolLostFocusHandler) Delegate.combine(onToolLostFocus, value);
    }

    public synchronized void removeOnToolLostFocus(ToolLostFocusHandler value) {
        onToolLostFocus = (ToolLostFocusHandler) Delegate.remove(onToolLostFocus, value);
    }

    public synchronized void addOnToolKeyDown(ToolKeyDownHandler value) {
        onToolKeyDown = (ToolKeyDownHandler) Delegate.combine(onToolKeyDown, value);
    }

    public synchronized void removeOnToolKeyDown(ToolKeyDownHandler value) {
        onToolKeyDown = (ToolKeyDownHandler) Delegate.remove(onToolKeyDown, value);
    }

    public synchronized void addOnComboDropDown(ComboDropDownHandler value) {
        onComboDropDown = (ComboDropDownHandler) Delegate.combine(onComboDropDown, value);
    }

    public synchronized void removeOnComboDropDown(ComboDropDownHandler value) {
        onComboDropDown = (ComboDropDownHandler) Delegate.remove(onComboDropDown, value);
    }

    public synchronized void addOnComboCloseUp(ComboCloseUpHandler value) {
        onComboCloseUp = (ComboCloseUpHandler) Delegate.combine(onComboCloseUp, value);
    }

    public synchronized void removeOnComboCloseUp(ComboCloseUpHandler value) {
        onComboCloseUp = (ComboCloseUpHandler) Delegate.remove(onComboCloseUp, value);
    }

    public synchronized void addOnOnCustomize(OnCustomizeHandler value) {
        onOnCustomize = (OnCustomizeHandler) Delegate.combine(onOnCustomize, value);
    }

    public synchronized void removeOnOnCustomize(OnCustomizeHandler value) {
        onOnCustomize = (OnCustomizeHandler) Delegate.remove(onOnCustomize, value);
    }

    public synchronized void addOnAfterCustomize(EventHandler value) {
        onAfterCustomize = (EventHandler) Delegate.combine(onAfterCustomize, value);
    }

    public synchronized void removeOnAfterCustomize(EventHandler value) {
        onAfterCustomize = (EventHandler) Delegate.remove(onAfterCustomize, value);
    }

    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
