// Stand-in for Microsoft's WFC class com.ms.wfc.ui.HTMLControl, backed by javax.swing.JEditorPane.
package com.ms.wfc.ui;

import java.awt.print.PrinterException;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

/**
 * Shows an HTML page (as far as Swing's HTML viewer renders it). documentReady is raised when
 * a page has loaded. Of the browser commands, printing (OLECMDID_PRINT 6) is supported.
 */
public class HTMLControl extends Control implements com.ms.wfc.html.om.shdocvw.WebBrowser.WebBrowser {
    private static final Object EVENT_DOCUMENTREADY = new Object();
    private static final int OLECMDID_PRINT = 6;

    private String url = "";

    public HTMLControl() {
        this(new JEditorPane());
    }

    private HTMLControl(JEditorPane pane) {
        super(new JScrollPane(pane), pane);
        pane.setEditable(false);
        pane.setContentType("text/html");
        pane.addPropertyChangeListener("page", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent e) {
                onDocumentReady(new DocumentReadyEvent(url));
            }
        });
    }

    private JEditorPane pane() {
        return (JEditorPane) events;
    }

    Point defaultSize() {
        return new Point(200, 150);
    }

    public String getURL() {
        return url;
    }

    /** Loads the page ("about:blank" is the empty page). */
    public void setURL(String value) {
        url = value == null ? "" : value;
        if (url.length() == 0 || url.startsWith("about:")) {
            pane().setText("<html><body></body></html>");
            javax.swing.SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    onDocumentReady(new DocumentReadyEvent(url));
                }
            });
            return;
        }
        try {
            String u = url.indexOf(':') > 1 ? url : new java.io.File(url).toURI().toString();
            pane().setPage(u);
        } catch (java.io.IOException e) {
            pane().setText("<html><body>" + e.getMessage() + "</body></html>");
            onDocumentReady(new DocumentReadyEvent(url));
        }
    }

    /** OLECMDF_SUPPORTED (1) and OLECMDF_ENABLED (2) for printing, 0 for other commands. */
    public int QueryStatusWB(int cmdID) {
        return cmdID == OLECMDID_PRINT ? 3 : 0;
    }

    /** Prints the page (with the print dialog unless the option is OLECMDEXECOPT_DONTPROMPTUSER, 2). */
    public void ExecWB(int cmdID, int cmdExecOpt, com.ms.com.Variant in, com.ms.com.Variant out) {
        // Commands other than printing do nothing in this stub, unlike the browser control, which
        // carries out the other OLECMDID commands.
        if (cmdID != OLECMDID_PRINT) {
            return;
        }
        try {
            pane().print(null, null, cmdExecOpt != 2, null, null, true);
        } catch (PrinterException e) {
            throw new com.ms.wfc.core.WFCException(e.getMessage());
        }
    }

    protected void onDocumentReady(DocumentReadyEvent e) {
        fire(EVENT_DOCUMENTREADY, e);
    }

    public void addOnDocumentReady(DocumentReadyEventHandler h) { addEventHandler(EVENT_DOCUMENTREADY, h); }
    public void removeOnDocumentReady(DocumentReadyEventHandler h) { removeEventHandler(EVENT_DOCUMENTREADY, h); }
}
