/*
 * Contract for reports that produce XML and pick an XSL stylesheet from a folder.
 * AppPrintUtilities relies on it to build, preview, print and restyle reports, and its style menu
 * stores null as the current stylesheet for the standard item.
 */
package com.hp.ifc.ui.print;

import com.hp.ifc.ui.IAppPrintable;

import java.io.IOException;
import java.io.OutputStream;

public interface IAppXMLPrintable extends IAppPrintable
{
    public static final String REVISION = "$Revision: 2 $";
    public String getStyleSheetFolder();
    public AppPrintInfo createPrintInfo();
    public String getCurrentStyleSheet();
    public void setCurrentStyleSheet(String name);
    public void toXML(OutputStream out, AppPrintInfo pinfo) throws IOException;
    public void toXML(OutputStream out, AppPrintInfo pinfo, String xmlFileName) throws IOException;
}
