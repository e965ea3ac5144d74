/*
 * Builds the configuration item report by fetching its XML bytes from the configuration item
 * service for the current session's ID and writing them to the print XML file that
 * AppPrintUtilities names. The output stream passed in is ignored. The three-argument toXML
 * delegates to the two-argument one.
 */
package com.hp.itsm.configuration.ui;

import com.hp.ifc.sys.AppORB;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.print.AppAbstractReport;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;
import com.hp.itsm.srv.ps.ISrvConfigurationItem;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class UIGenerateCIReport extends AppAbstractReport
{
    public UIGenerateCIReport()
    {
        super();
        setCurrentStyleSheetFolder("view");
        setCurrentStyleSheet("table");
    }

    /**
     * define generate Configuration Item Report action
     *
     * @param stream
     *            the output stream (not used; the report is written to the print XML file)
     * @param printInfo
     *            the print info
     */
    public void toXML(OutputStream stream, AppPrintInfo printInfo) throws IOException
    {
        byte[] baXML;
        // The service interface class is looked up on the first call only and cached in a static
        // field for later calls.
        ISrvConfigurationItem item = (ISrvConfigurationItem) AppORB.proxyOf(srvConfigurationItemClass != null ? srvConfigurationItemClass : (srvConfigurationItemClass = classForName("com.hp.itsm.srv.ps.ISrvConfigurationItem")));
        baXML = item.getGenerateCIReport(new Integer(AppUIManager.getSession().getID()));
        // Opening the FileOutputStream creates or truncates the file, so a null result from the
        // service leaves an empty file.
        FileOutputStream outFile = new FileOutputStream(AppPrintUtilities.getXMLFileName());
        BufferedOutputStream bufferStream = new BufferedOutputStream(outFile);
        if (baXML != null)
        {
            bufferStream.write(baXML);
            bufferStream.flush();
            bufferStream.close();
        }
    }
    /**
     * absolutePath is ignored.
     */
    public void toXML(OutputStream stream, AppPrintInfo printInfo, String absolutePath) throws IOException
    {
        toXML(stream, printInfo);
    }
    private static Class classForName(String s) {
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			// Turns the checked exception into an Error, so callers need not declare it.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
	private static Class srvConfigurationItemClass;
	public static final String REVISION = "$Revision: 3 $";
}
