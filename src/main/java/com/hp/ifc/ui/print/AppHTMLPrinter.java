/*
 * Progress box that prints an HTML file through a hidden, zero-sized HTMLControl. print only loads
 * the URL; once the document has loaded, documentReady checks whether the browser's print command
 * is enabled, runs it with or without the print dialog, then re-enables the parent form and hides
 * the box. A single shared instance is kept. getInstance rebinds it to the caller's form, and
 * onActivate disables that form while printing runs.
 */
package com.hp.ifc.ui.print;

import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.html.om.shdocvw.WebBrowser.WebBrowser;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DocumentReadyEvent;
import com.ms.wfc.ui.DocumentReadyEventHandler;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.HTMLControl;

public class AppHTMLPrinter extends AppProgressBox
{
    private final HTMLControl html;
    private Form frm;
    /**
     * Zero selects the prompting print in documentReady; the public print always passes zero.
     */
    private int hDC;
    private Form parent;
    private static AppHTMLPrinter self;
    /**
     * Static, like the shared instance, so the about:blank load is skipped only once per program
     * run.
     */
    private static boolean initialized = false;

    public static final String REVISION = "$Revision: 6 $";

    private AppHTMLPrinter()
    {
        super("FILEPRINT.AVI", 75);
        setText(AppUIManager.getLabelText(4455989264L));
        // Processes pending window messages so the box can redraw before the browser control is
        // created and after it is pointed at about:blank.
        Application.doEvents();
        html = new HTMLControl();
        html.addOnDocumentReady(new DocumentReadyEventHandler(this, "documentReady"));
        html.setURL("about:blank");
        html.setSize(0, 0);
        add(html);
        Application.doEvents();
    }

    protected void onActivate(Event e)
    {
        if (parent != null) parent.setEnabled(false);
        super.onActivate(e);
    }

    private void documentReady(Object sender, DocumentReadyEvent e)
    {
        // the first event comes from loading "about:blank" and is ignored
        if (!initialized)
        {
            initialized = true;
            return;
        }
        try
        {
            // 6 = OLECMDID_PRINT
            int state = ((WebBrowser)html).QueryStatusWB(6);
            setValue(90);
            // 2 = OLECMDF_ENABLED
            if ((state & 2) != 0)
            {
                if (hDC == 0)
                {
                    // 1 = OLECMDEXECOPT_PROMPTUSER
                    ((WebBrowser)html).ExecWB(6, 1, null, null);
                }
                else
                {
                    // 2 = OLECMDEXECOPT_DONTPROMPTUSER
                    ((WebBrowser)html).ExecWB(6, 2, null, null);
                }
            }
            setValue(95);
            // Short pause before the box is hidden. Any failure in this block, including in the
            // print command, is swallowed, and the finally block still restores the form.
            Thread.sleep(500);
        }
        catch (Throwable e1)
        {
        }
        finally
        {
            setValue(100);
            if (parent != null) parent.setEnabled(true);
            hide();
        }
    }

    public void print(String url)
    {
        print(0, url);
    }

    private void print(int hDC, String url)
    {
        this.hDC = hDC;
        html.setURL(url);
    }

    public static AppHTMLPrinter getInstance(Form parent)
    {
        if (self == null)
        {
            self = new AppHTMLPrinter();
        }
        // The parent is replaced on every call, so onActivate and documentReady act on the form of
        // the latest caller.
        self.parent = parent;
        return self;
    }
}
