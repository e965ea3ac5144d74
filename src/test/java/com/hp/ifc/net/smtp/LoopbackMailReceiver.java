package com.hp.ifc.net.smtp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * A mail server of a test on a free loopback port: it takes every mail sent to it over SMTP and
 * keeps its recipients and data.
 */
public final class LoopbackMailReceiver implements Runnable
{
    /** one mail received: its recipients (RCPT TO) and its data */
    public static final class Mail
    {
        /**
         * Vector is synchronized; a mail is only shared through mails once its DATA has been read.
         */
        public final Vector recipients = new Vector();
        public String data = "";
    }

    private final ServerSocket socket;
    private final Vector mails = new Vector();

    public LoopbackMailReceiver() throws IOException
    {
        // Port 0 lets the system choose a free port; tests learn it from getPort().
        socket = new ServerSocket(0);
        Thread t = new Thread(this, "Loopback mail receiver");
        // A daemon thread, so the accept loop, which nothing here ends, does not keep the JVM
        // alive.
        t.setDaemon(true);
        t.start();
    }

    public int getPort()
    {
        return socket.getLocalPort();
    }

    /**
     * Waits for a mail to the recipient.
     * @return the mail, or null when none came within the time
     */
    public Mail waitForMailTo(String recipient, long millis) throws InterruptedException
    {
        // The deadline is fixed once, so wake-ups for mails to other recipients do not lengthen
        // the total wait.
        long end = System.currentTimeMillis() + millis;
        synchronized (mails)
        {
            while (true)
            {
                // Mails are never removed, so a mail that came before the call is found too, and
                // the same mail is returned again by later calls.
                for (int i = 0; i < mails.size(); i++)
                {
                    Mail m = (Mail) mails.elementAt(i);
                    if (m.recipients.contains(recipient))
                        return m;
                }
                long wait = end - System.currentTimeMillis();
                // Zero or a negative time gives null after a single look; it must not reach
                // wait(0), which would wait without end.
                if (wait <= 0)
                    return null;
                // wait releases the lock, so the receiving thread can add a mail; the loop looks
                // again after every wake-up.
                mails.wait(wait);
            }
        }
    }

    public void run()
    {
        while (!socket.isClosed())
        {
            try
            {
                // Connections are served one at a time, so a second client waits until the first
                // one is closed.
                Socket s = socket.accept();
                try
                {
                    serve(s);
                }
                finally
                {
                    s.close();
                }
            }
            catch (IOException e)
            {
            }
        }
    }

    private void serve(Socket s) throws IOException
    {
        // ISO-8859-1 maps every byte to one character, so any bytes of the mail survive the
        // reading.
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
        OutputStream out = s.getOutputStream();
        reply(out, "220 localhost");
        Mail mail = new Mail();
        String line;
        while ((line = in.readLine()) != null)
        {
            // Commands are matched regardless of case, while the recipients keep the case they
            // were sent with.
            String upper = line.toUpperCase();
            if (upper.startsWith("RCPT TO:"))
            {
                // 8 is the length of "RCPT TO:". Angle brackets are stripped so tests can compare
                // bare addresses.
                String to = line.substring(8).trim();
                if (to.startsWith("<") && to.endsWith(">"))
                    to = to.substring(1, to.length() - 1);
                mail.recipients.addElement(to);
                reply(out, "250 OK");
            }
            else if (upper.startsWith("DATA"))
            {
                reply(out, "354 go on");
                StringBuffer data = new StringBuffer();
                // The data ends at a line of a single dot; its lines are joined with LF whatever
                // line end the client sent.
                while ((line = in.readLine()) != null && !line.equals("."))
                    data.append(line).append("\n");
                mail.data = data.toString();
                // Added and notified under the lock that waitForMailTo holds, so a waiter cannot
                // miss it.
                synchronized (mails)
                {
                    mails.addElement(mail);
                    mails.notifyAll();
                }
                // A new Mail, so a further mail on the same connection starts with no recipients.
                mail = new Mail();
                reply(out, "250 OK");
            }
            else if (upper.startsWith("QUIT"))
            {
                reply(out, "221 bye");
                return;
            }
            else
                reply(out, "250 OK");
        }
    }

    private static void reply(OutputStream out, String text) throws IOException
    {
        // Flushed, so the client has each reply before it sends its next command.
        out.write((text + "\r\n").getBytes("ISO-8859-1"));
        out.flush();
    }
}
