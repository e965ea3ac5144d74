/*
 * Helpers that turn an IAppXMLPrintable report into a file and then show or print it. createReport
 * writes the report's XML to a temporary file and, if the print info names a stylesheet,
 * transforms it into a temporary HTML file. preview hands the result to the shared
 * AppPrintPreviewer, and print hands it to the shared AppHTMLPrinter. executeFileReportStyle
 * drives a command bar's report-style menu: opening the menu rebuilds one item per .xsl file plus
 * an optional standard item, and choosing an item checks it and stores the choice on the report.
 */
package com.hp.ifc.ui.print;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppPrintPreviewer;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.jclark.xml.sax.Driver;
import com.jclark.xsl.sax.FileDestination;
import com.jclark.xsl.sax.OutputMethodHandlerImpl;
import com.jclark.xsl.sax.XSLProcessor;
import com.jclark.xsl.sax.XSLProcessorImpl;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Icon;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class AppPrintUtilities
{
    /**
     * Fixed names in the temp folder, so each preview or print overwrites the files of the one
     * before.
     */
    private static final String xmlFileName = AppSystem.getTempFolder() + "tmp.xml";
    private static final String htmlFileName = AppSystem.getTempFolder() + "tmp.html";

    private static final Icon checkIcon = AppUIManager.getIcon("Check", 2);
    private static final String toolIDReportStyle = "FileReportStyle";
    /**
     * ID of the standard item; markReportStyle compares against it to decide whether to store a
     * null stylesheet.
     */
    private static final String sStandardName = toolIDReportStyle + "$Standard";

    /**
     * Rebuilds the report-style menu. Each item is added both to the bar's tool collection and to
     * the menu, after removing any tool already registered under the same ID. Item IDs are the
     * menu ID, "$" and the style name, and the tag holds the style name.
     */
    private static void createDropDownMenu(IAppXMLPrintable ireport, CommandBarEvent cbe, boolean
        standardItem)
    {
        AppCommandBar cb = cbe.commandBar;
        ISSToolsCollection toolsCollection = ((SSActiveToolBars)cb).getTools();
        // Redraw is switched off during the rebuild, and the earlier setting is restored in
        // finally even when an exception is only logged.
        boolean redraw = ((SSActiveToolBars)cb).getRedraw();
        try
        {
            ((SSActiveToolBars)cb).setRedraw(false);
            ISSTool reportStyleTool = cb.getTool(toolIDReportStyle);
            // The menu is cleared first, so items for stylesheets that no longer exist do not
            // remain.
            reportStyleTool.getMenu().getTools().Clear();
            Variant position = new Variant(1);
            //add standard menu item
            if (standardItem)
            {
                if (cb.getTool(sStandardName) != null)
                {
                    toolsCollection.Remove(new Variant(sStandardName));
                }
                ISSTool tool =
                    toolsCollection.Add(sStandardName, position, null);
                reportStyleTool.getMenu().getTools().Add(sStandardName, position, null);
                tool.setCustomizable(false);
                tool.setTagVariant(new Variant("Standard"));
                tool.ChangeAll(4,
                    new Variant(AppUIManager.createLabel(1000082L)));
                tool.setGroupAllowAllUp(true);
                tool.setCategory(AppUIManager.getCaptionText(281479275610113L, false));
                tool.setState(0);
                //test if style sheet is defined otherwise display as standard
                if (ireport.getCurrentStyleSheet() == null)
                    markReportStyle(ireport, cbe, tool);
            }
            String[] style = AppPrintUtilities.getStyleSheets(ireport.getStyleSheetFolder());

            //add .xsl file names as drop down menu items
            for (int i = 0; i < style.length; i++)
            {
                String sStyle = style[i];
                String name = toolIDReportStyle + "$" + sStyle;

                if (cb.getTool(name) != null)
                {
                    toolsCollection.Remove(new Variant(name));
                }
                ISSTool tool = toolsCollection.Add(name, position, null);
                reportStyleTool.getMenu().getTools().Add(name, position, null);
                tool.setCustomizable(false);
                tool.setTagVariant(new Variant(sStyle));
                tool.ChangeAll(4,
                    new Variant(sStyle));
                tool.setGroupAllowAllUp(true);
                tool.setCategory(AppUIManager.getCaptionText(281479275610113L, false));
                tool.setState(0);
                // The comparison ignores case, so a stored name that differs only in case from the
                // capitalized file name still marks its item.
                if (sStyle.equalsIgnoreCase(ireport.getCurrentStyleSheet()))
                    markReportStyle(ireport, cbe, tool);
            }
        }
        catch (Exception e)
        {
            AppDebug.error("Error", e);
        }
        finally
        {
            ((SSActiveToolBars)cb).setRedraw(redraw);
        }
    }

    /**
     * Shows the wait cursor while the report is built and restores the previous cursor in finally;
     * errors go to an error box instead of being thrown. The previewer gets the header's center
     * text as its title, plus the XML file name, and opens over the report's form if the report is
     * a Control, otherwise over the active form.
     */
    public static void preview(IAppXMLPrintable irep)
    {
        Cursor current = AppCursor.getCurrent();
        try
        {
            Cursor.WAIT.setCurrent();
            AppPrintInfo pi = irep.createPrintInfo();
            String url = createReport(irep, pi, xmlFileName);
            if (url != null)
            {
                AppPrintPreviewer p = AppPrintPreviewer.getInstance();
                p.setReportTitle(pi.getHeader().getCenterText());
                p.setURL(url);
                p.setXMLfileName(xmlFileName);
                if (irep instanceof Control)
                    p.show(((Control)irep).getForm());
                else
                    p.show(Application.getActiveForm());
            }
        }
        catch (Throwable e)
        {
            AppUIManager.showErrorBox(e);
        }
        finally
        {
            current.setCurrent();
        }
    }

    public static String createReport(
        IAppXMLPrintable irep,
        AppPrintInfo pi,
        String xmlFileName)
        throws IOException
    {
        return createReport(irep, pi, xmlFileName, getHTMLFileName());
    }

    /**
     * The XML stream is flushed and closed before the transform reads the file, and close errors
     * are ignored. The returned path is the HTML file when the print info has a stylesheet and the
     * XML file otherwise.
     */
    public static String createReport(
        IAppXMLPrintable irep,
        AppPrintInfo pi,
        String xmlFileName,
        String htmlFileName)
        throws IOException
    {
        FileOutputStream fos = null;
        try
        {
            fos = new FileOutputStream(xmlFileName);
            irep.toXML(fos, pi, xmlFileName);
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.flush();
                    fos.close();
                }
                catch (IOException ioe)
                {
                }
            }
        }
        String file = pi.getStyleSheet();

        if (file != null)
        {
            XMLtoHTML(xmlFileName, file, htmlFileName);
            return htmlFileName;
        }
        else
            return xmlFileName;
    }

    /**
     * Marks the chosen item and records it on the report: the standard item stores null, which
     * createPrintInfo turns into plain XML output, and any other item stores the tool's name.
     * Redraw is switched off around the change and then turned on, not restored to its earlier
     * value.
     */
    private static void markReportStyle(
        IAppXMLPrintable ireport,
        CommandBarEvent cbe,
        ISSTool tool)
    {
        AppCommandBar cb = cbe.commandBar;
        ((SSActiveToolBars)cb).setRedraw(false);
        tool.setDisplayStyle(3);
        tool.setState(1);
        // The icon is set on the tool looked up by ID in the command bar. A failure there is only
        // logged, so the choice is still stored.
        ISSTool item = cb.getTool(tool.getID());
        try
        {
            AppCommandBar.setIcon(item, checkIcon);
        }
        catch (Throwable t)
        {
            AppLog.log("GUI", t);
        }
        ireport.setCurrentStyleSheet(
            tool.getID().equals(sStandardName) ? null : tool.getName());
        ((SSActiveToolBars)cb).setRedraw(true);
    }
    public static String getXMLFileName()
    {
        return xmlFileName;
    }

    /**
     * Lists the .xsl files in the folder, which must end with a separator. It returns each name
     * with its last four characters, the ".xsl", cut off and every word capitalized by
     * AppUtilities.
     */
    public static String[] getStyleSheets(String folder)
    {
        String[] file = File.getFiles(folder + "*.xsl");
        String[] style = new String[file.length];

        for (int i = 0; i < file.length; i++)
        {
            style[i] =
                AppUtilities.capitalizeAllWords(file[i].substring(0, file[i].length() - 4));
        }
        return style;
    }

    public static String getHTMLFileName()
    {
        return htmlFileName;
    }

    public static boolean XMLtoHTML(
        String xmlFileName,
        String xslFileName,
        String htmlFileName)
        throws IOException
    {
        // Returns false without writing when there is no stylesheet or its file does not exist.
        if (xslFileName == null || !File.exists(xslFileName)) return false;
        java.io.File xsl = new java.io.File(xslFileName);
        java.io.File html = new java.io.File(htmlFileName);

        return XMLtoHTML(xsl, new java.io.File(xmlFileName), html);
    }

    /**
     * Transforms the XML file with the XSL stylesheet and writes the result,
     * preceded by a UTF-8 meta header, to the HTML file.
     */
    public static boolean XMLtoHTML(java.io.File xsl, java.io.File xml, java.io.File html) throws IOException
    {
        XSLProcessorImpl processor = new XSLProcessorImpl();
        ((XSLProcessor)processor).setParser(new Driver());

        OutputMethodHandlerImpl outputMethodHandler =
            new OutputMethodHandlerImpl(processor);
        ((XSLProcessor)processor).setOutputMethodHandler(outputMethodHandler);
        // The processor writes to a file in the user folder named from the current time in
        // milliseconds. Its content is then copied into the HTML file after a meta header, and the
        // file is deleted.
        java.io.File exchangeFile =
            new java.io.File(AppSystem.getUserFolder() + "uniek" + new Date().getTime());
        outputMethodHandler.setDestination(new FileDestination(exchangeFile));

        try
        {
            FileOutputStream fos = new FileOutputStream(html);
            ((XSLProcessor)processor).loadStylesheet(AppUtilities.toInputSource(xsl));
            ((Parser)processor).parse(AppUtilities.toInputSource(xml));
            String metatext = "<head>"
                + "\t<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                + "\t</head>";
            // The header declaring UTF-8 goes before the transformed output; getBytes uses the
            // platform default charset, which is enough for this ASCII text.
            fos.write(metatext.getBytes());
            int len;
            byte[] buffer = new byte[4096];
            FileInputStream fis = new FileInputStream(exchangeFile);
            // read returns -1 at end of stream, which ends the loop.
            while ((len = fis.read(buffer)) > 0)
            {
                fos.write(buffer, 0, len);

            }
            fis.close();
            fos.close();
            exchangeFile.delete();
            return true;
        }
        catch (SAXParseException spe)
        {
            // Parse errors are printed to standard error as system ID, then line number when
            // non-negative, then the message, and the method returns false. IOExceptions
            // propagate.
            String script = spe.getSystemId();
            int line = spe.getLineNumber();
            if (script != null)
            {
                System.err.print(script + ":");
            }
            if (line >= 0)
            {
                System.err.print(line + ":");
            }
            if (script != null || line >= 0)
            {
                System.err.print(" ");
                System.err.println(spe.getMessage());
            }
        }
        catch (SAXException se)
        {
            System.err.println(se.getMessage());
        }
        return false;
    }

    /**
     * Shows the shared printer's progress box over the report's form, builds the report, then
     * loads its file URL; printing and hiding happen later in the printer's documentReady. The
     * report must be a Control because the cast is unconditional; any failure is shown in an error
     * box.
     */
    public static void print(IAppXMLPrintable irep, boolean showPageSetup)
    {
        AppHTMLPrinter p = null;
        try
        {
            p = AppHTMLPrinter.getInstance(((Control)irep).getForm());
            p.setProgressText(AppUIManager.getLabelText(281479261847553L));
            p.setValue(10);
            p.show();
            AppPrintInfo pi = irep.createPrintInfo();
            String url = createReport(irep, pi, xmlFileName);
            p.setProgressText(AppUIManager.getLabelText(281479261847555L));
            p.setValue(65);
            if (url != null)
            {
                p.setValue(80);
                p.print("file://" + url);
            }
        }
        catch (Throwable e)
        {
            AppUIManager.showErrorBox(e);
            // No document is loaded, so documentReady, which hides the box and enables the form
            // again, does not run; both are done here.
            if (p != null)
            {
                if (((Control)irep).getForm() != null) ((Control)irep).getForm().setEnabled(true);
                p.hide();
            }
        }
    }

    /**
     * The menu's own tool opens the menu, so the menu is rebuilt; any other tool is one of its
     * items and becomes the chosen style.
     */
    public static void executeFileReportStyle(IAppXMLPrintable ireport, CommandBarEvent cbe, boolean standard)
    {
        if (cbe.tool.getID().compareTo(toolIDReportStyle) != 0)
            markReportStyle(ireport, cbe, cbe.tool);
        else
            createDropDownMenu(ireport, cbe, standard);
    }
}
