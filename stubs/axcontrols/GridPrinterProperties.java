/*
 * Stand-in for the grid ActiveX control (part of it): the print settings.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSPrinterProperties;
import java.util.Hashtable;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/**
 * The print settings of the grid stand-in: the page header texts (by position: 1 left, 2 centre,
 * 3 right), the document name and the layout switches the grid uses when it prints.
 */
class GridPrinterProperties implements _JSPrinterProperties {

    private final Hashtable headers = new Hashtable();
    String documentName = "";
    int cardColumnsPerPage = 1;
    boolean fitColumns;
    boolean printProgressDialog = true;
    boolean repeatHeaders;
    Object pageHeaderFont;

    /** The name of the default printer; empty when there is none. */
    public String getDeviceName() {
        PrintService s = PrintServiceLookup.lookupDefaultPrintService();
        return s == null ? "" : s.getName();
    }

    public String getHeaderString(int position) {
        String s = (String) headers.get(new Integer(position));
        return s == null ? "" : s;
    }

    public void setHeaderString(int position, String text) {
        headers.put(new Integer(position), text == null ? "" : text);
    }

    public void setCardColumnsPerPage(int columns) {
        cardColumnsPerPage = columns;
    }

    public void setDocumentName(String name) {
        documentName = name == null ? "" : name;
    }

    public void setFitColumns(boolean fit) {
        fitColumns = fit;
    }

    public void setPageHeaderFont(Object font) {
        pageHeaderFont = font;
    }

    public void setPrintProgressDialog(boolean show) {
        printProgressDialog = show;
    }

    public void setRepeatHeaders(boolean repeat) {
        repeatHeaders = repeat;
    }
}
