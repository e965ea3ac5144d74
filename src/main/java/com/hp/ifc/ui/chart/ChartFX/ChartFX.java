package com.hp.ifc.ui.chart.ChartFX;

import com.hp.ifc.ui.chart.ICfxAxes;
import com.hp.ifc.ui.chart.ICfxDataEditor;
import com.hp.ifc.ui.chart._ChartFX;
import com.hp.ifc.ui.chart._ChartFXEvents;
import com.ms.com.ConnectionPointCookie;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Font;

/**
 * Host for the chart ActiveX control, which draws series of values (bars, lines, pies ...) that it
 * gets from a data provider, with its axes, titles and legends.
 */
public class ChartFX extends AxHost {

    /**
     * This is set by attachInterfaces, and every property and method call below dereferences it.
     * No call may come before the control exists, or it throws NullPointerException.
     */
    private _ChartFX _jcommem_ocx;
    /**
     * createSink connects this multicaster, so it has to exist before createSink runs.
     */
    private ChartFXEventMulticaster _jcommem_eventmulticaster;
    /**
     * The cookie is kept so that detachSink can disconnect the sink; it is null while nothing is
     * connected.
     */
    private ConnectionPointCookie _jcommem_cookie;
    /**
     * These handler lists are built with Delegate.combine and Delegate.remove; each is null while
     * no handler is added.
     */
    PostPaintHandler onPostPaint;
    LButtonDblClkHandler onLButtonDblClk;

    public ChartFX() {
        // AxHost creates the control registered under this class id.
        super("{94517B4D-B7E3-4F31-AF2B-2C1C66CBF67E}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface and makes the sink of its events.
     */
    protected synchronized void attachInterfaces() {
        _jcommem_ocx = (_ChartFX) getOcx();
        // The multicaster is made together with the interface, so createSink can connect it right
        // away.
        _jcommem_eventmulticaster = new ChartFXEventMulticaster(this);
    }

    /**
     * Connects the event sink to the control; without a control no event arrives.
     */
    protected synchronized void createSink() {
        if (_jcommem_ocx != null) {
            // The connection runs the control's events into the multicaster, which raises them on
            // this host.
            _jcommem_cookie = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster, _ChartFXEvents.class);
        }
    }

    /**
     * Disconnects the event sink made by createSink.
     */
    protected synchronized void detachSink() {
        if (_jcommem_cookie != null) {
            _jcommem_cookie.disconnect();
            // Nulled so that a second detachSink does nothing.
            _jcommem_cookie = null;
        }
    }

    /**
     * Each call to the control is synchronized on the host, so calls from different threads do not
     * interleave with each other or with attaching and detaching.
     */
    public synchronized boolean getChart3D() {
        return _jcommem_ocx.getChart3D();
    }

    public synchronized void setChart3D(boolean value) {
        _jcommem_ocx.setChart3D(value);
    }

    public synchronized int getGallery() {
        return _jcommem_ocx.getGallery();
    }

    public synchronized void setGallery(int value) {
        _jcommem_ocx.setGallery(value);
    }

    public synchronized int getScheme() {
        return _jcommem_ocx.getScheme();
    }

    public synchronized void setScheme(int value) {
        _jcommem_ocx.setScheme(value);
    }

    public synchronized int getLineStyle() {
        return _jcommem_ocx.getLineStyle();
    }

    public synchronized void setLineStyle(int value) {
        _jcommem_ocx.setLineStyle(value);
    }

    public synchronized int getAxesStyle() {
        return _jcommem_ocx.getAxesStyle();
    }

    public synchronized void setAxesStyle(int value) {
        _jcommem_ocx.setAxesStyle(value);
    }

    public synchronized int getGrid() {
        return _jcommem_ocx.getGrid();
    }

    public synchronized void setGrid(int value) {
        _jcommem_ocx.setGrid(value);
    }

    public synchronized int getStacked() {
        return _jcommem_ocx.getStacked();
    }

    public synchronized void setStacked(int value) {
        _jcommem_ocx.setStacked(value);
    }

    public synchronized int getBorderStyle() {
        return _jcommem_ocx.getBorderStyle();
    }

    public synchronized void setBorderStyle(int value) {
        _jcommem_ocx.setBorderStyle(value);
    }

    public synchronized boolean getBorder() {
        return _jcommem_ocx.getBorder();
    }

    public synchronized void setBorder(boolean value) {
        _jcommem_ocx.setBorder(value);
    }

    /**
     * Short values pass to the control unchanged; the range they may take is set by the control.
     */
    public synchronized short getAngleX() {
        return _jcommem_ocx.getAngleX();
    }

    public synchronized void setAngleX(short value) {
        _jcommem_ocx.setAngleX(value);
    }

    public synchronized short getAngleY() {
        return _jcommem_ocx.getAngleY();
    }

    public synchronized void setAngleY(short value) {
        _jcommem_ocx.setAngleY(value);
    }

    public synchronized short getLineWidth() {
        return _jcommem_ocx.getLineWidth();
    }

    public synchronized void setLineWidth(short value) {
        _jcommem_ocx.setLineWidth(value);
    }

    public synchronized short getPerspective() {
        return _jcommem_ocx.getPerspective();
    }

    public synchronized void setPerspective(short value) {
        _jcommem_ocx.setPerspective(value);
    }

    public synchronized boolean getPointLabels() {
        return _jcommem_ocx.getPointLabels();
    }

    public synchronized void setPointLabels(boolean value) {
        _jcommem_ocx.setPointLabels(value);
    }

    public synchronized short getView3DDepth() {
        return _jcommem_ocx.getView3DDepth();
    }

    public synchronized void setView3DDepth(short value) {
        _jcommem_ocx.setView3DDepth(value);
    }

    public synchronized short getView3DLight() {
        return _jcommem_ocx.getView3DLight();
    }

    public synchronized void setView3DLight(short value) {
        _jcommem_ocx.setView3DLight(value);
    }

    public synchronized boolean getZoom() {
        return _jcommem_ocx.getZoom();
    }

    public synchronized void setZoom(boolean value) {
        _jcommem_ocx.setZoom(value);
    }

    public synchronized short getMarkerSize() {
        return _jcommem_ocx.getMarkerSize();
    }

    public synchronized void setMarkerSize(short value) {
        _jcommem_ocx.setMarkerSize(value);
    }

    public synchronized int getMarkerShape() {
        return _jcommem_ocx.getMarkerShape();
    }

    public synchronized void setMarkerShape(int value) {
        _jcommem_ocx.setMarkerShape(value);
    }

    public synchronized boolean getLegendBox() {
        return _jcommem_ocx.getLegendBox();
    }

    public synchronized void setLegendBox(boolean value) {
        _jcommem_ocx.setLegendBox(value);
    }

    public synchronized short getLeftGap() {
        return _jcommem_ocx.getLeftGap();
    }

    public synchronized void setLeftGap(short value) {
        _jcommem_ocx.setLeftGap(value);
    }

    public synchronized String getHText() {
        return _jcommem_ocx.getHText();
    }

    public synchronized void setHText(String value) {
        _jcommem_ocx.setHText(value);
    }

    /**
     * Whether the data editor is on; the editor object itself comes from getDataEditorObj.
     */
    public synchronized boolean getDataEditor() {
        return _jcommem_ocx.getDataEditor();
    }

    public synchronized void setDataEditor(boolean value) {
        _jcommem_ocx.setDataEditor(value);
    }

    public synchronized short getCylSides() {
        return _jcommem_ocx.getCylSides();
    }

    public synchronized void setCylSides(short value) {
        _jcommem_ocx.setCylSides(value);
    }

    /**
     * The axis that axis settings apply to.
     */
    public synchronized int getCurrentAxis() {
        return _jcommem_ocx.getCurrentAxis();
    }

    public synchronized void setCurrentAxis(int value) {
        _jcommem_ocx.setCurrentAxis(value);
    }

    public synchronized boolean getCluster() {
        return _jcommem_ocx.getCluster();
    }

    public synchronized void setCluster(boolean value) {
        _jcommem_ocx.setCluster(value);
    }

    /**
     * The status value is read and written as the control gives it.
     */
    public synchronized int getChartStatus() {
        return _jcommem_ocx.getChartStatus();
    }

    public synchronized void setChartStatus(int value) {
        _jcommem_ocx.setChartStatus(value);
    }

    public synchronized boolean getAutoIncrement() {
        return _jcommem_ocx.getAutoIncrement();
    }

    public synchronized void setAutoIncrement(boolean value) {
        _jcommem_ocx.setAutoIncrement(value);
    }

    public synchronized boolean getSerLegBox() {
        return _jcommem_ocx.getSerLegBox();
    }

    public synchronized void setSerLegBox(boolean value) {
        _jcommem_ocx.setSerLegBox(value);
    }

    public synchronized boolean getShowTips() {
        return _jcommem_ocx.getShowTips();
    }

    public synchronized void setShowTips(boolean value) {
        _jcommem_ocx.setShowTips(value);
    }

    public synchronized boolean getView3D() {
        return _jcommem_ocx.getView3D();
    }

    public synchronized void setView3D(boolean value) {
        _jcommem_ocx.setView3D(value);
    }

    public synchronized short getMarkerStep() {
        return _jcommem_ocx.getMarkerStep();
    }

    public synchronized void setMarkerStep(short value) {
        _jcommem_ocx.setMarkerStep(value);
    }

    /**
     * The most values the control holds per series.
     */
    public synchronized int getMaxValues() {
        return _jcommem_ocx.getMaxValues();
    }

    public synchronized void setMaxValues(int value) {
        _jcommem_ocx.setMaxValues(value);
    }

    public synchronized boolean getMouseCapture() {
        return _jcommem_ocx.getMouseCapture();
    }

    public synchronized void setMouseCapture(boolean value) {
        _jcommem_ocx.setMouseCapture(value);
    }

    public synchronized boolean getMultipleColors() {
        return _jcommem_ocx.getMultipleColors();
    }

    public synchronized void setMultipleColors(boolean value) {
        _jcommem_ocx.setMultipleColors(value);
    }

    public synchronized int getPointLabelAlign() {
        return _jcommem_ocx.getPointLabelAlign();
    }

    public synchronized void setPointLabelAlign(int value) {
        _jcommem_ocx.setPointLabelAlign(value);
    }

    public synchronized short getPointLabelAngle() {
        return _jcommem_ocx.getPointLabelAngle();
    }

    public synchronized void setPointLabelAngle(short value) {
        _jcommem_ocx.setPointLabelAngle(value);
    }

    public synchronized int getRealTimeStyle() {
        return _jcommem_ocx.getRealTimeStyle();
    }

    public synchronized void setRealTimeStyle(int value) {
        _jcommem_ocx.setRealTimeStyle(value);
    }

    public synchronized short getRightGap() {
        return _jcommem_ocx.getRightGap();
    }

    public synchronized void setRightGap(short value) {
        _jcommem_ocx.setRightGap(value);
    }

    public synchronized short getTopGap() {
        return _jcommem_ocx.getTopGap();
    }

    public synchronized void setTopGap(short value) {
        _jcommem_ocx.setTopGap(value);
    }

    public synchronized boolean getScrollable() {
        return _jcommem_ocx.getScrollable();
    }

    public synchronized void setScrollable(boolean value) {
        _jcommem_ocx.setScrollable(value);
    }

    public synchronized int getTypeEx() {
        return _jcommem_ocx.getTypeEx();
    }

    public synchronized void setTypeEx(int value) {
        _jcommem_ocx.setTypeEx(value);
    }

    /**
     * Some properties are only set from here; there is no matching getter.
     */
    public synchronized void setTipMask(String value) {
        _jcommem_ocx.setTipMask(value);
    }

    public synchronized void setMenuBar(boolean value) {
        _jcommem_ocx.setMenuBar(value);
    }

    public synchronized void setToolBar(boolean value) {
        _jcommem_ocx.setToolBar(value);
    }

    public synchronized void setAllowDrag(boolean value) {
        _jcommem_ocx.setAllowDrag(value);
    }

    public synchronized void setAllowEdit(boolean value) {
        _jcommem_ocx.setAllowEdit(value);
    }

    public synchronized void setAllowResize(boolean value) {
        _jcommem_ocx.setAllowResize(value);
    }

    public synchronized void setTopFont(Font value) {
        // The WFC Font is turned into the IFontDisp the control takes; the same is done for every
        // font setter below.
        _jcommem_ocx.setTopFont(getIFontDispFromFont(value));
    }

    public synchronized void setBottomFont(Font value) {
        _jcommem_ocx.setBottomFont(getIFontDispFromFont(value));
    }

    public synchronized void setFixedFont(Font value) {
        _jcommem_ocx.setFixedFont(getIFontDispFromFont(value));
    }

    public synchronized void setLeftFont(Font value) {
        _jcommem_ocx.setLeftFont(getIFontDispFromFont(value));
    }

    public synchronized void setLegendFont(Font value) {
        _jcommem_ocx.setLegendFont(getIFontDispFromFont(value));
    }

    public synchronized void setPointFont(Font value) {
        _jcommem_ocx.setPointFont(getIFontDispFromFont(value));
    }

    public synchronized void setPointLabelsFont(Font value) {
        _jcommem_ocx.setPointLabelsFont(getIFontDispFromFont(value));
    }

    public synchronized void setRightFont(Font value) {
        _jcommem_ocx.setRightFont(getIFontDispFromFont(value));
    }

    public synchronized void setXLegFont(Font value) {
        _jcommem_ocx.setXLegFont(getIFontDispFromFont(value));
    }

    public synchronized void setYLegFont(Font value) {
        _jcommem_ocx.setYLegFont(getIFontDispFromFont(value));
    }

    /**
     * The axes object comes from the control itself.
     */
    public synchronized ICfxAxes getAxis() {
        return _jcommem_ocx.getAxis();
    }

    public synchronized ICfxDataEditor getDataEditorObj() {
        return _jcommem_ocx.getDataEditorObj();
    }

    /**
     * index selects which of the chart's titles is read or set.
     */
    public synchronized String getTitle(int index) {
        return _jcommem_ocx.getTitle(index);
    }

    public synchronized void setTitle(int index, String title) {
        _jcommem_ocx.setTitle(index, title);
    }

    public synchronized void setDataType(int index, int dataType) {
        _jcommem_ocx.setDataType(index, dataType);
    }

    /**
     * Series index and legend text are passed on as given.
     */
    public synchronized void setSerLeg(short index, String legend) {
        _jcommem_ocx.setSerLeg(index, legend);
    }

    public synchronized String getLegend(int index) {
        return _jcommem_ocx.getLegend(index);
    }

    /**
     * what selects which data the control clears.
     */
    public synchronized void ClearData(int what) {
        _jcommem_ocx.ClearData(what);
    }

    /**
     * from and to are passed as shorts, as the control takes them.
     */
    public synchronized void PrintIt(short from, short to) {
        _jcommem_ocx.PrintIt(from, to);
    }

    public synchronized void ShowDialog(int dialog, int flags) {
        _jcommem_ocx.ShowDialog(dialog, flags);
    }

    /**
     * target is passed as a Variant, so its kind depends on the format.
     */
    public synchronized void Export(int format, Variant target) {
        _jcommem_ocx.Export(format, target);
    }

    public synchronized void DblClk(int action, int param) {
        _jcommem_ocx.DblClk(action, param);
    }

    /**
     * Provider and options are passed as Variants to the control, which reads the data.
     */
    public synchronized void GetExternalData(Variant provider, Variant options) {
        _jcommem_ocx.GetExternalData(provider, options);
    }

    public synchronized void addOnPostPaint(PostPaintHandler value) {
        // Adds value to the handlers already added; the list keeps the order in which they were
        // added.
        onPostPaint = (PostPaintHandler) Delegate.combine(onPostPaint, value);
    }

    public synchronized void removeOnPostPaint(PostPaintHandler value) {
        // Takes value off the list; when no handler is left, the list is null again.
        onPostPaint = (PostPaintHandler) Delegate.remove(onPostPaint, value);
    }

    public synchronized void addOnLButtonDblClk(LButtonDblClkHandler value) {
        onLButtonDblClk = (LButtonDblClkHandler) Delegate.combine(onLButtonDblClk, value);
    }

    public synchronized void removeOnLButtonDblClk(LButtonDblClkHandler value) {
        onLButtonDblClk = (LButtonDblClkHandler) Delegate.remove(onLButtonDblClk, value);
    }

    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
