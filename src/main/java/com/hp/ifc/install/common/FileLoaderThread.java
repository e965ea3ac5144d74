/*
 * Reads a text file in 4096-character chunks on its own thread, appending each chunk to a Swing
 * text document and advancing a progress bar. The bar runs from zero to the file's length in
 * bytes, while each step adds the number of characters read. An I/O or insertion failure is logged
 * and then shown to the user, which ends the load.
 */
package com.hp.ifc.install.common;

import com.hp.ifc.install.ui.AppProgressBar;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A file loader thread. The thread is responsible for inserting text into a document frame.
 */
public class FileLoaderThread extends Thread
{
    private Document doc = null;
    private File file = null;
    private AppProgressBar progressbar = null;
    
    /**
     * Create a thread to load the contents of a file into a window
     */
    public FileLoaderThread(final File file, final Document doc, final AppProgressBar aProgressbar)
    {
        this.file = file;
        this.doc = doc;
        this.progressbar = aProgressbar;
    }
    
    /**
     * Load the file.
     */
    public void run()
    {
        try
        {
            progressbar.setMinimum(0);
            progressbar.setMaximum( (int)file.length() );
            
            final Reader reader = new FileReader(file);
            final char[] buff = new char[4096];
            int nch = 0;
            
            while ((nch = reader.read(buff, 0, buff.length)) != -1)
            {
                // Inserting at the current length appends, so chunks keep file order even if the
                // document already holds text.
                doc.insertString(doc.getLength(), new String(buff, 0, nch), null);
                progressbar.setValue(progressbar.getValue() + nch);
            }
        }
        catch (IOException e)
        {
            AppDBLog.writeLog("IOException in fileLoad:", e);
            
            AppMessage.showError(e);
        }
        catch (BadLocationException e)
        {
            AppDBLog.writeLog("BadLocationException in fileLoad:", e);
            
            AppMessage.showError(e);
        }
    }
}
