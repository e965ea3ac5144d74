/*
 * Report whose XML comes from a remote data dictionary service. toXML asks a proxy of
 * IAppDataDictionaryReport for the item detail of one module, optionally with table descriptions,
 * for the current session's ID. It then writes the returned bytes to the file named by xmlFileName
 * rather than to the stream argument.
 */
package com.hp.ifc.ui.print;

import com.hp.ifc.rep.db.ps.IAppDataDictionaryReport;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.ui.AppUIManager;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AppObjectModelReport extends AppAbstractReport
{
    public long module = 281478385500257L;
    public boolean tabledescription = false;
    public static final String REVISION = "$Revision: 1 $";

    public AppObjectModelReport()
    {
        super();
    }

    public AppObjectModelReport(long module, boolean showdesc)
    {
        this();
        this.module = module;
        tabledescription = showdesc;
    }

    /**
     * Turns a missing class into an unchecked error so the lookup can sit inside an expression in
     * toXML.
     */
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public void toXML(OutputStream out, AppPrintInfo pinfo)
        throws IOException
    {
        toXML(out, pinfo, AppPrintUtilities.getXMLFileName());
    }

    /**
     * Cached after the first lookup; the conditional in toXML calls loadClass only while this is
     * still null.
     */
    private static Class dataDictionaryReportClass;
    public void toXML(OutputStream out, AppPrintInfo pinfo, String xmlFileName)
        throws IOException
    {
        byte[] data =
            ((IAppDataDictionaryReport)AppORB.proxyOf(dataDictionaryReportClass != null
                ? dataDictionaryReportClass
                : (dataDictionaryReportClass =
                    loadClass("com.hp.ifc.rep.db.ps.IAppDataDictionaryReport"))))
                .toXMLItemDetail(module, tabledescription, AppUIManager.getSession().getID());
        FileOutputStream fos = new FileOutputStream(xmlFileName);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        bos.write(data);
        bos.flush();
        bos.close();
    }
}
