package com.hp.ifc.install.common;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encapsulates the system output stream and redirects the entries to the logger.
 */
public class AppLogOutputStream extends OutputStream {

    private String newline;

    private char[] newlinearray;

    private char[] workarray;

    private StringBuffer textbuffer;

    public AppLogOutputStream() {
        super();
        newline = System.getProperty("line.separator");
        newlinearray = newline.toCharArray();
        textbuffer = new StringBuffer();
    }

    public void close() {
        // log remainder in the protocol
        AppDBLog.writeLog(new String(textbuffer));
        textbuffer.setLength(0);
    }

    private void write(String aString) throws java.io.IOException {
        workarray = aString.toCharArray();
        for (int cnt = 0; cnt < workarray.length; cnt++) {
            // Characters are passed as char values, so only code points up to U+FFFF survive the
            // cast in write(int).
            write(workarray[cnt]);
        }
    }

    /**
     * @param b
     *            int
     */
    public void write(int b) throws java.io.IOException {
        // Bytes are cast to char one by one, so multi-byte encodings are not decoded.
        if ((char) b == '\r')
            // ignore carriage returns, lines are ended at the line feed
            return;
        if ((char) b == '\n')
        {
            AppDBLog.writeLog(new String(textbuffer));
            textbuffer.setLength(0);
            // A line feed flushes the buffered text and then logs the system line separator as its
            // own entry.
            AppDBLog.writeLog(newline);
        } else
            textbuffer.append((char) b);
    }
}
