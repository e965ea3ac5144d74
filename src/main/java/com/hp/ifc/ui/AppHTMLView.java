package com.hp.ifc.ui;

import com.hp.ifc.rep.views.AppHTMLViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.DocumentReadyEvent;
import com.ms.wfc.ui.DocumentReadyEventHandler;
import com.ms.wfc.ui.HTMLControl;
import com.ms.wfc.util.Utils;

/**
 * Viewer of an HTML view (AppHTMLViewInfo): shows the page at the view's URL in an HTML control
 * filling the view. It shows no entities; the console uses it for the web pages of shortcuts.
 */
public class AppHTMLView extends AppAbstractView implements IAppPrintable
{
    public static final String REVISION = "$Revision: 1 $";

    private AppHTMLViewInfo oViewInfo;

    private final HTMLControl oHtml;

    /** The URL of the page shown; null before the first load. */
    private String sShownURL;

    public AppHTMLView()
    {
        super();
        oHtml = new HTMLControl();
        // 5 docks the page to fill the view
        oHtml.setDock(5);
        oHtml.addOnDocumentReady(new DocumentReadyEventHandler(this, "documentReady"));
        this.add(oHtml);
    }

    /**
     * Sets the view info; only HTML view infos (or null) are accepted.
     */
    public void setViewInfo(IAppViewInfo viewInfo)
    {
        // Null is accepted and clears the view info.
        if (viewInfo == null || viewInfo instanceof AppHTMLViewInfo)
        {
            oViewInfo = (AppHTMLViewInfo)viewInfo;
        }
        else
        {
            throw new RuntimeException("ViewInfo type not supported by this viewer"); //$NON-NLS-1$
        }
    }

    public IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }

    /**
     * Shows the page at the URL of the view info (an empty page without one).
     */
    public void load()
    {
        String url = (oViewInfo == null) ? null : oViewInfo.getURL();
        // After a load the shown URL is never null: "" stands for no URL. Null means never loaded.
        sShownURL = (url == null) ? "" : url;
        // An empty URL shows an empty page.
        oHtml.setURL(sShownURL);
    }

    public void reload()
    {
        load();
    }

    /**
     * An HTML view is not kept by the view manager, so refreshing loads the page again.
     */
    public void refresh()
    {
        load();
    }

    public void clearAll()
    {
        oViewInfo = null;
        // Back to never loaded, so setVisible does not load again.
        sShownURL = null;
        oHtml.setURL("");
    }

    /**
     * The console keeps one HTML view info, sets its URL and shows it again; the view pane then
     * makes this kept viewer visible without loading it. So a viewer made visible loads the page
     * when the URL of its view info is no longer the one shown.
     */
    public void setVisible(boolean value)
    {
        super.setVisible(value);
        // A missing URL counts as "", as in load; otherwise a view info without a URL would be
        // loaded each time the viewer is shown.
        if (value && sShownURL != null && oViewInfo != null
            && !Utils.equals(sShownURL, oViewInfo.getURL() == null ? "" : oViewInfo.getURL()))
        {
            load();
        }
    }

    /**
     * The name of the view; the URL for a view without a name.
     */
    public String getText()
    {
        String text = super.getText();
        if (text == null && oViewInfo != null)
        {
            text = oViewInfo.getURL();
        }
        return text;
    }

    /**
     * Refresh (60) loads the page again; print (5) prints it.
     */
    public void execute(Object sender, CommandBarEvent e)
    {
        // Only events of type 5 are handled; all others are left unhandled.
        if (e.eventType != 5)
        {
            return;
        }
        switch (e.toolIndex)
        {
            case CommandBarToolsEnum.cbToolsRefresh:
            {
                e.handled = true;
                refresh();
                break;
            }
            case CommandBarToolsEnum.cbFilePrint:
            {
                e.handled = true;
                print(true);
                break;
            }
        }
    }

    /**
     * Prints the page through the control (OLECMDID_PRINT 6), with the print dialog (1) or
     * without it (2), when the control can print.
     */
    public void print(boolean showDialog)
    {
        // 2 = OLECMDF_ENABLED
        if ((oHtml.QueryStatusWB(6) & 2) != 0)
        {
            oHtml.ExecWB(6, showDialog ? 1 : 2, null, null);
        }
    }

    public void preview()
    {
    }

    public boolean getEnablePrintPreview()
    {
        return false;
    }

    /**
     * Tells the console the address of the page that has been loaded.
     */
    private void documentReady(Object sender, DocumentReadyEvent e)
    {
        onStatusTextChanged(new Event(e.url));
    }
}
