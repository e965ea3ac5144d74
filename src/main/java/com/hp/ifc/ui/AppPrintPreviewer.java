package com.hp.ifc.ui;

import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.ms.wfc.html.om.shdocvw.WebBrowser.WebBrowser;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.HTMLControl;
import com.ms.wfc.ui.Key;
import com.ms.win32.MSG;

/**
 * Window that previews printable output. A report (the HTML file made with a style sheet, or the
 * XML file) is shown in a browser control: Ctrl+P prints it, Escape closes the window. One report
 * previewer is shared (getInstance). A grid without a style sheet shows the grid's own print
 * preview instead.
 */
public class AppPrintPreviewer extends AppAbstractForm {

    public static final String REVISION = "$Revision: 1 $";

    // OLECMDID_PRINT, OLECMDEXECOPT_PROMPTUSER, OLECMDF_ENABLED
    private static final int PRINT = 6;
    private static final int PROMPT_USER = 1;
    private static final int ENABLED = 2;

    /**
     * The shared report previewer. It is cleared in dispose, so getInstance makes a new one after
     * a close.
     */
    private static AppPrintPreviewer instance;

    private final GridEX grid;
    private final HTMLControl html;
    private String xmlFileName;

    /** A previewer of the grid's print output. */
    public AppPrintPreviewer(GridEX grid) {
        this.grid = grid;
        this.html = new HTMLControl();
        html.setDock(DockStyle.FILL);
        add(html);
        setResizable(true);
    }

    private AppPrintPreviewer() {
        // A report previewer has no grid.
        this(null);
    }

    /** The shared report previewer; a new one once the last was closed. */
    public static AppPrintPreviewer getInstance() {
        if (instance == null) {
            instance = new AppPrintPreviewer();
        }
        return instance;
    }

    public void setReportTitle(String title) {
        setText(title == null ? "" : title);
    }

    /** Shows the report at the URL (a file name or a URL). */
    public void setURL(String url) {
        html.setURL(url);
    }

    /** The XML file the report shown was made from. */
    public void setXMLfileName(String xmlFileName) {
        this.xmlFileName = xmlFileName;
    }

    /** A grid previewer shows the grid's preview; a report previewer opens its window. */
    public void show(Form f) {
        if (grid != null) {
            try {
                grid.PrintPreview(new Object[1], new boolean[] { true });
            } finally {
                // A grid previewer is used once: it is disposed even when the preview fails, and
                // its own window is never shown.
                dispose();
            }
            return;
        }
        super.show(f);
        bringToFront();
    }

    /** Prints the report shown, asking for the printer first. */
    private void print() {
        // The print commands are sent through the control's browser interface.
        WebBrowser browser = (WebBrowser) html;
        if ((browser.QueryStatusWB(PRINT) & ENABLED) != 0) {
            browser.ExecWB(PRINT, PROMPT_USER, null, null);
        }
    }

    protected boolean processCmdKey(MSG msg, int keyData) {
        // Only a report previewer prints, and only on exactly Ctrl+P.
        if (grid == null && keyData == (Key.CONTROL | 'P')) {
            print();
            return true;
        }
        // Escape with no modifier closes; with any modifier the key is passed on.
        if ((keyData & Key.KEY_CODE) == 27 && (keyData & (Key.CONTROL | Key.ALT | Key.SHIFT)) == 0) {
            close();
            return true;
        }
        return super.processCmdKey(msg, keyData);
    }

    public void dispose() {
        // Only the shared instance clears the static field, so disposing a grid previewer leaves
        // it as it is.
        if (instance == this) {
            instance = null;
        }
        super.dispose();
    }
}
