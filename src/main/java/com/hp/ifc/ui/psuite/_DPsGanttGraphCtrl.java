package com.hp.ifc.ui.psuite;



/**
 * Dispatch interface of the Gantt graph control of the project suite. Dates are OLE dates (days
 * since 30 December 1899).
 */
public interface _DPsGanttGraphCtrl {
    int getTopRow();
    void setTopRow(int value);
    /**
     * The whole part of the value is the day and the fraction is the time; 0.5 is noon.
     */
    double getCurrentDate();
    void setCurrentDate(double value);
    int getRowHeight();
    TPsGanttBar getFocusBar();
    TPsBarStyle getGanttBarStyle();
    TPsScale getMajorScale();
    TPsScale getMinorScale();
    TPsPrinterSettings getPrinterSettings();
    void setAutoChangeFocus(boolean value);
    void setAutoUpdateSummaryBars(boolean value);
    void setDrawDateExceptionBrush(boolean value);
    void setDrawFocusRect(boolean value);
    void setDrawPageGrid(boolean value);
    void setDrawSplitLines(boolean value);
    void setProgressBarMovable(boolean value);
    void setShowRuler(boolean value);
    /**
     * The parameter is Object so any COM object fits; the host passes a PsProjectCalendarRaw.
     */
    void setProjectCalendar(Object value);
    /**
     * The host passes the data source control or null, never its Java host.
     */
    void setDatasource(Object value);
    int BarsInRow(int rowId);
    void PrintGraph();
    void AddGanttBar(int x, int y, int barType);
}
