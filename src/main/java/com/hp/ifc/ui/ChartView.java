/*
 * ChartView is a ChartFX chart control that restores its saved control state from a resource
 * bundle when constructed and applies fixed menu, toolbar and tooltip settings once its window
 * handle exists. It binds an ADO recordset as chart data through a static binder that every
 * instance shares. It copies display settings both ways with an AppChartViewInfo.
 * __setADORecordset and loadProperties do nothing until getCreated() is true, so callers must use
 * them after the handle is created; saveProperties has no such check.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.ui.chart.CfxDataAdo;
import com.hp.ifc.ui.chart.ChartFX.ChartFX;
import com.hp.ifc.ui.chart.ICfxDataAdo;
import com.hp.ifc.util.AppMsUtilities;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.data.adodb._Recordset;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.MessageBox;

class ChartView
    extends ChartFX
{
    /**
     * This one static binder serves every ChartView. Each __setADORecordset call sets its result
     * set and hands it to the chart.
     */
    private static final ICfxDataAdo adoBinder = new CfxDataAdo();

    public int getRecordCount()
    {
        // Returns 0 until a recordset has been bound, including when __setADORecordset returned
        // early because the handle was not yet created.
        return this.recordset != null ? this.recordset.getRecordCount() : 0;
    }

    /**
     * Assigned only by __setADORecordset, and only after the handle exists; getRecordCount reads
     * it.
     */
    private Recordset recordset;

    public ChartView()
    {
        try
        {
            // The resource manager resolves "AppChartView" relative to this class. The key holds
            // the serialized control state; any failure, including a failed cast, falls into the
            // catch.
            IResourceManager resources = new ResourceManager(this, "AppChartView");
            AxHost.State OcxState = (AxHost.State)
                resources.getObject("sys$chartview_ocxState");
            this.setOcxState(OcxState);
        }
        catch (Exception exc)
        {
            String msgText = "AppChartView.resources was not found in the classpath"
                + "or some other error occurred while reading it!";

            // 16 = error icon
            MessageBox.show(msgText, null, 16);

            // Showing the message box does not stop construction, so the exception is rethrown to
            // keep a control without its state from being returned.
            throw new AppException(msgText);
        }
    }

    public void __setADORecordset(Recordset recordset)
    {
        // Before the handle is created the call is ignored, and the stored recordset stays
        // unchanged.
        if (!this.getCreated())
        {
            return;
        }

        this.recordset = recordset;

        // Rewinds to the first record before handing the data over, and skips the move for an
        // empty set. The recordset must not be null, since it is dereferenced here.
        if (recordset.getRecordCount() > 0) recordset.moveFirst();

        // The binder takes the underlying ADO _Recordset from getDataSource() rather than the WFC
        // wrapper.
        adoBinder.setResultSet((_Recordset)recordset.getDataSource());

        this.GetExternalData(new Variant(adoBinder), new Variant());
    }

    protected void onCreateHandle(Event e)
    {
        // The base class must create the handle first, because the settings below are applied to
        // the live control.
        super.onCreateHandle(e);

        this.setMenuBar(false);

        this.setToolBar(true);

        // Read-modify-write keeps the existing extended-type bits. For example, 0x01 becomes 0x01
        // | 0x20 = 0x21.
        int TipMask = this.getTypeEx();

        // set bit value 5 on the current extended type
        TipMask |= 0x20;

        // set the tip mask to show percent
        this.setTipMask("%v of %t %l (%p %%)");

        // Writes the updated type back after the tip mask has been set.
        this.setTypeEx(TipMask);

        this.DblClk(2, 0);
        this.setAllowDrag(false);
        this.ClearData(1);
    }

    public void loadProperties(AppChartViewInfo viewInfo)
    {
        if (!this.getCreated())
        {
            return;
        }

        String title = viewInfo.getTitle();

        // A null, empty or whitespace-only title such as "  " trims to "" and falls back to
        // viewInfo.toStringEx().
        if ((title == null) || ("".equals(title.trim())))
        {
            title = viewInfo.toStringEx();
        }

        // Title slot 2 is the one saveProperties reads back, so titles round-trip. A fallback
        // title is saved as if the user had entered it.
        this.setTitle(2, title);

        this.setChart3D(viewInfo.getChart3D());
        this.setGallery(viewInfo.getGallery());
        this.setScheme(viewInfo.getScheme());
        this.setLineStyle(viewInfo.getLineStyle());
        this.setAxesStyle(viewInfo.getAxesStyle());
        this.setGrid(viewInfo.getGrid());
        this.setStacked(viewInfo.getStacked());
        this.setBorderStyle(viewInfo.getBorderStyle());
        this.setBorder(viewInfo.getBorder());
        this.setAngleX(viewInfo.getAngleX());
        this.setAngleY(viewInfo.getAngleY());
        this.setLineWidth(viewInfo.getLineWidth());
        this.setPerspective(viewInfo.getPerspective());
        this.setPointLabels(viewInfo.getPointLabels());
        this.setView3DDepth(viewInfo.getView3DDepth());
        this.setView3DLight(viewInfo.getView3DLight());
        this.setZoom(viewInfo.getZoom());
        this.setMarkerSize(viewInfo.getMarkerSize());
        this.setMarkerShape(viewInfo.getMarkerShape());
        // The legend box is always turned off here, whatever viewInfo holds, while saveProperties
        // stores the control's current value.
        this.setLegendBox(false);
        this.setLeftGap(viewInfo.getLeftGap());
        this.setHText(viewInfo.getHText());
        this.setDataEditor(viewInfo.getDataEditor());
        this.setCylSides(viewInfo.getCylSides());
        this.setCurrentAxis(viewInfo.getCurrentAxis());
        this.setCluster(viewInfo.getCluster());
        this.setChartStatus(viewInfo.getChartStatus());
        this.setAutoIncrement(viewInfo.getAutoIncrement());
        this.setSerLegBox(viewInfo.getSerLegBox());
        this.setShowTips(viewInfo.getShowTips());
        this.setView3D(viewInfo.getView3D());
        this.setMarkerStep(viewInfo.getMarkerStep());
        this.setMaxValues(viewInfo.getMaxValues());
        this.setMouseCapture(viewInfo.getMouseCapture());
        this.setMultipleColors(viewInfo.getMultipleColors());
        this.setPointLabelAlign(viewInfo.getPointLabelAlign());
        this.setPointLabelAngle(viewInfo.getPointLabelAngle());
        this.setRealTimeStyle(viewInfo.getRealTimeStyle());
        this.setRightGap(viewInfo.getRightGap());
        this.setTopGap(viewInfo.getTopGap());
        this.setScrollable(viewInfo.getScrollable());

        // Converts the stored colour to the control's colour type; saveProperties applies
        // toAppColor for the reverse.
        this.setBackColor(AppMsUtilities.toMsColor(viewInfo.getBackColor()));
        // Fonts are not part of viewInfo; every text area is reset to the default GUI font on each
        // load.
        this.setTopFont(Font.DEFAULT_GUI);
        this.setBottomFont(Font.DEFAULT_GUI);
        this.setFixedFont(Font.DEFAULT_GUI);
        this.setLeftFont(Font.DEFAULT_GUI);
        this.setLegendFont(Font.DEFAULT_GUI);
        this.setPointFont(Font.DEFAULT_GUI);
        this.setPointLabelsFont(Font.DEFAULT_GUI);

        // The data editor object takes a COM font, so the WFC font is converted first.
        this.getDataEditorObj().setFont(AxHost.getIFontDispFromFont(Font.DEFAULT_GUI));

        this.setRightFont(Font.DEFAULT_GUI);
        this.setXLegFont(Font.DEFAULT_GUI);
        this.setYLegFont(Font.DEFAULT_GUI);

        // axes: item 2 is the X axis, item 0 the Y axis
        this.getAxis().getItem(2).setStyle(viewInfo.getXaxisStyle());
        this.getAxis().getItem(0).setStyle(viewInfo.getYaxisStyle());
        this.getAxis().getItem(2).setAutoScale(viewInfo.getXaxisAutoScale());

        // Minimum and maximum are applied only when auto-scale is off; otherwise the stored limits
        // are ignored.
        if (!viewInfo.getXaxisAutoScale())
        {
            this.getAxis().getItem(2).setMin(viewInfo.getXaxisMinimum());
            this.getAxis().getItem(2).setMax(viewInfo.getXaxisMaximum());
        }

        this.getAxis().getItem(0).setAutoScale(viewInfo.getYaxisAutoScale());

        if (!viewInfo.getYaxisAutoScale())
        {
            this.getAxis().getItem(0).setMin(viewInfo.getYaxisMinimum());
            this.getAxis().getItem(0).setMax(viewInfo.getYaxisMaximum());
        }
    }

    public void saveProperties(AppChartViewInfo viewInfo)
    {
        // Mirrors loadProperties in reverse. Values cast to short keep only their low 16 bits, and
        // axis auto-scale and limits are not written back, only the axis styles.
        viewInfo.setChart3D(this.getChart3D());
        viewInfo.setGallery((short)this.getGallery());
        viewInfo.setScheme((short)this.getScheme());
        viewInfo.setLineStyle((short)this.getLineStyle());
        viewInfo.setAxesStyle((short)this.getAxesStyle());
        viewInfo.setGrid((short)this.getGrid());
        viewInfo.setStacked((short)this.getStacked());
        viewInfo.setBorderStyle((short)this.getBorderStyle());
        viewInfo.setBorder(this.getBorder());
        viewInfo.setAngleX(this.getAngleX());
        viewInfo.setAngleY(this.getAngleY());
        viewInfo.setLineWidth(this.getLineWidth());
        viewInfo.setPerspective(this.getPerspective());
        viewInfo.setPointLabels(this.getPointLabels());
        viewInfo.setView3DDepth(this.getView3DDepth());
        viewInfo.setView3DLight(this.getView3DLight());
        viewInfo.setZoom(this.getZoom());
        viewInfo.setMarkerSize(this.getMarkerSize());
        viewInfo.setMarkerShape(this.getMarkerShape());
        viewInfo.setLegendBox(this.getLegendBox());
        viewInfo.setLeftGap(this.getLeftGap());
        viewInfo.setHText(this.getHText());
        viewInfo.setDataEditor(this.getDataEditor());
        viewInfo.setCylSides(this.getCylSides());
        viewInfo.setCurrentAxis(this.getCurrentAxis());
        viewInfo.setCluster(this.getCluster());
        viewInfo.setChartStatus(this.getChartStatus());
        viewInfo.setAutoIncrement(this.getAutoIncrement());
        viewInfo.setSerLegBox(this.getSerLegBox());
        viewInfo.setShowTips(this.getShowTips());
        viewInfo.setView3D(this.getView3D());
        viewInfo.setMarkerStep(this.getMarkerStep());
        viewInfo.setMaxValues(this.getMaxValues());
        viewInfo.setMouseCapture(this.getMouseCapture());
        viewInfo.setMultipleColors(this.getMultipleColors());
        viewInfo.setPointLabelAlign(this.getPointLabelAlign());
        viewInfo.setPointLabelAngle(this.getPointLabelAngle());
        viewInfo.setRealTimeStyle(this.getRealTimeStyle());
        viewInfo.setRightGap(this.getRightGap());
        viewInfo.setTopGap(this.getTopGap());
        viewInfo.setScrollable(this.getScrollable());

        // Converts the control colour back to the application's colour representation.
        viewInfo.setBackColor(AppMsUtilities.toAppColor(this.getBackColor()));
        viewInfo.setXaxisStyle(this.getAxis().getItem(2).getStyle());
        viewInfo.setYaxisStyle(this.getAxis().getItem(0).getStyle());

        viewInfo.setTitle(this.getTitle(2));
    }
}
