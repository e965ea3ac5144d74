package com.hp.ifc.ui.psuite.PsGanttGraph;

import com.hp.ifc.ui.psuite.PsDatasource.PsDatasource;
import com.hp.ifc.ui.psuite.PsProjectCalendarRaw;
import com.hp.ifc.ui.psuite.TPsBarStyle;
import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.hp.ifc.ui.psuite.TPsPrinterSettings;
import com.hp.ifc.ui.psuite.TPsScale;
import com.hp.ifc.ui.psuite._DPsGanttGraphCtrl;
import com.hp.ifc.ui.psuite._DPsGanttGraphCtrlEvents;
import com.ms.com.ConnectionPointCookie;
import com.ms.lang.Delegate;
import com.ms.wfc.ui.AxHost;

/**
 * Host for the Gantt graph ActiveX control of the project suite: it draws the tasks of the data
 * source it is bound to as bars over a time scale, one row per row object.
 */
public class PsGanttGraph extends AxHost {

    private _DPsGanttGraphCtrl _jcommem_ocx;
    private PsGanttGraphEventMulticaster _jcommem_eventmulticaster;
    private ConnectionPointCookie _jcommem_cookie;
    OnFocusBarChangeHandler onOnFocusBarChange;
    OnMouseDownHandler onOnMouseDown;
    OnScrollHandler onOnScroll;

    public PsGanttGraph() {
        // Class id of the control AxHost creates; it must match the registered Gantt graph
        // control.
        super("{5E39398E-517A-4BEB-B186-7921451D4337}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface and makes the sink of its events.
     */
    protected synchronized void attachInterfaces() {
        // Every call below uses this field, so each throws NullPointerException until AxHost has
        // called this.
        _jcommem_ocx = (_DPsGanttGraphCtrl) getOcx();
        // createSink connects this sink, so it must exist first.
        _jcommem_eventmulticaster = new PsGanttGraphEventMulticaster(this);
    }

    /**
     * Connects the event sink to the control; without a control no event arrives.
     */
    protected synchronized void createSink() {
        if (_jcommem_ocx != null) {
            // Kept so that detachSink disconnects exactly this connection.
            _jcommem_cookie = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster, _DPsGanttGraphCtrlEvents.class);
        }
    }

    /**
     * Disconnects the event sink made by createSink.
     */
    protected synchronized void detachSink() {
        if (_jcommem_cookie != null) {
            _jcommem_cookie.disconnect();
            // Cleared so that a second detachSink does nothing.
            _jcommem_cookie = null;
        }
    }

    public synchronized int getTopRow() {
        return _jcommem_ocx.getTopRow();
    }

    public synchronized void setTopRow(int value) {
        _jcommem_ocx.setTopRow(value);
    }

    public synchronized double getCurrentDate() {
        // This is an OLE date: whole days plus a fraction of a day. For example, 2.75 is day 2 at
        // 18:00.
        return _jcommem_ocx.getCurrentDate();
    }

    public synchronized void setCurrentDate(double value) {
        // The same day-and-fraction form as getCurrentDate, passed to the control unchanged.
        _jcommem_ocx.setCurrentDate(value);
    }

    public synchronized int getRowHeight() {
        return _jcommem_ocx.getRowHeight();
    }

    public synchronized TPsGanttBar getFocusBar() {
        return _jcommem_ocx.getFocusBar();
    }

    public synchronized TPsBarStyle getGanttBarStyle() {
        return _jcommem_ocx.getGanttBarStyle();
    }

    public synchronized TPsScale getMajorScale() {
        return _jcommem_ocx.getMajorScale();
    }

    public synchronized TPsScale getMinorScale() {
        return _jcommem_ocx.getMinorScale();
    }

    public synchronized TPsPrinterSettings getPrinterSettings() {
        return _jcommem_ocx.getPrinterSettings();
    }

    public synchronized void setAutoChangeFocus(boolean value) {
        _jcommem_ocx.setAutoChangeFocus(value);
    }

    public synchronized void setAutoUpdateSummaryBars(boolean value) {
        _jcommem_ocx.setAutoUpdateSummaryBars(value);
    }

    public synchronized void setDrawDateExceptionBrush(boolean value) {
        _jcommem_ocx.setDrawDateExceptionBrush(value);
    }

    public synchronized void setDrawFocusRect(boolean value) {
        _jcommem_ocx.setDrawFocusRect(value);
    }

    public synchronized void setDrawPageGrid(boolean value) {
        _jcommem_ocx.setDrawPageGrid(value);
    }

    public synchronized void setDrawSplitLines(boolean value) {
        _jcommem_ocx.setDrawSplitLines(value);
    }

    public synchronized void setProgressBarMovable(boolean value) {
        _jcommem_ocx.setProgressBarMovable(value);
    }

    public synchronized void setShowRuler(boolean value) {
        _jcommem_ocx.setShowRuler(value);
    }

    public synchronized int BarsInRow(int rowId) {
        // rowId is a row object's id, the same id that GetRowObject and a task's bar row id use.
        return _jcommem_ocx.BarsInRow(rowId);
    }

    public synchronized void PrintGraph() {
        _jcommem_ocx.PrintGraph();
    }

    public synchronized void AddGanttBar(int x, int y, int barType) {
        _jcommem_ocx.AddGanttBar(x, y, barType);
    }

    public synchronized void setProjectCalendar(PsProjectCalendarRaw value) {
        // The calendar object is passed as it is; the control's parameter is a plain Object.
        _jcommem_ocx.setProjectCalendar(value);
    }

    /**
     * Binds the graph to the data source control behind the given host (null: none).
     */
    public synchronized void setDatasource(PsDatasource value) {
        // The graph takes the COM control, not its Java host. A host whose control does not exist
        // yet gives null, which binds nothing, just as null does.
        _jcommem_ocx.setDatasource(value == null ? null : value.getDatasourceControl());
    }

    public synchronized void addOnOnFocusBarChange(OnFocusBarChangeHandler value) {
        // The multicaster reads this field without the lock; while it is null, the event is
        // dropped.
        onOnFocusBarChange = (OnFocusBarChangeHandler) Delegate.combine(onOnFocusBarChange, value);
    }

    public synchronized void removeOnOnFocusBarChange(OnFocusBarChangeHandler value) {
        onOnFocusBarChange = (OnFocusBarChangeHandler) Delegate.remove(onOnFocusBarChange, value);
    }

    public synchronized void addOnOnMouseDown(OnMouseDownHandler value) {
        // Same rule as for OnFocusBarChange: null drops the event.
        onOnMouseDown = (OnMouseDownHandler) Delegate.combine(onOnMouseDown, value);
    }

    public synchronized void removeOnOnMouseDown(OnMouseDownHandler value) {
        onOnMouseDown = (OnMouseDownHandler) Delegate.remove(onOnMouseDown, value);
    }

    public synchronized void addOnOnScroll(OnScrollHandler value) {
        // Same rule as for OnFocusBarChange: null drops the event.
        onOnScroll = (OnScrollHandler) Delegate.combine(onOnScroll, value);
    }

    public synchronized void removeOnOnScroll(OnScrollHandler value) {
        onOnScroll = (OnScrollHandler) Delegate.remove(onOnScroll, value);
    }

    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
