package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of the print settings of the grid control.
 */
public interface _JSPrinterProperties {
    String getDeviceName();
    /**
     * Each header position holds its own text, read and set by that position.
     */
    String getHeaderString(int position);
    void setHeaderString(int position, String text);
    void setCardColumnsPerPage(int columns);
    void setDocumentName(String name);
    void setFitColumns(boolean fit);
    void setPageHeaderFont(Object font);
    void setPrintProgressDialog(boolean show);
    void setRepeatHeaders(boolean repeat);
}
