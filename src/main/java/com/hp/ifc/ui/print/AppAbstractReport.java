/*
 * Base for reports that write themselves as XML and are turned into HTML by an XSL stylesheet. It
 * holds the chosen stylesheet name and its folder, builds an AppPrintInfo that points at that
 * stylesheet, and hands preview and print to AppPrintUtilities. Subclasses supply only the two
 * toXML methods.
 */
package com.hp.ifc.ui.print;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.sys.AppSystem;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AppAbstractReport implements IAppXMLPrintable
{
    private String title = AppDictionary.getInstance().getLabelText(281484647400158L);
    private String styleSheet = "explorer";
    private String styleSheetFolder = "explorer";

    public static final String REVISION = "$Revision: 7 $";

    public String getStyleSheetFolder()
    {
        // The result ends with the file separator, so createPrintInfo and
        // AppPrintUtilities.getStyleSheets can append a file name or "*.xsl" directly.
        return AppSystem.getStyleSheetFolder() + styleSheetFolder + AppSystem.FILE_SEPARATOR;
    }

    public void preview()
    {
        AppPrintUtilities.preview(this);
    }

    public AppPrintInfo createPrintInfo()
    {
        AppPrintInfo pi = new AppPrintInfo();
        // A null stylesheet stands for the standard style: the print info then carries no
        // stylesheet, and createReport returns the raw XML file instead of HTML. With the
        // defaults, the path is the system stylesheet folder + "explorer" + separator +
        // "explorer.xsl".
        if (getCurrentStyleSheet() != null)
        {
            pi.setStyleSheet(getStyleSheetFolder() + getCurrentStyleSheet()
                + ".xsl");
        }
        else
        {
            pi.setStyleSheet(null);
        }
        return pi;
    }

    public boolean getEnablePrintPreview()
    {
        return false;
    }

    public void setTitle(String newTitle)
    {
        title = newTitle;
    }

    public void setCurrentStyleSheetFolder(String folder)
    {
        styleSheetFolder = folder;
    }

    public String getCurrentStyleSheet()
    {
        return styleSheet;
    }

    public void setCurrentStyleSheet(String name)
    {
        styleSheet = name;
    }

    public void print(boolean showDialog)
    {
        AppPrintUtilities.print(this, showDialog);
    }

    public abstract void toXML(OutputStream out, AppPrintInfo pinfo)
        throws IOException;

    public abstract void toXML(OutputStream out, AppPrintInfo pinfo, String xmlFileName)
        throws IOException;

}
