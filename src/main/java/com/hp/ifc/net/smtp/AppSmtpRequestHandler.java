package com.hp.ifc.net.smtp;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.net.tcp.AppRequestHandler;
import com.hp.ifc.net.tcp.AppTcpConnection;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppAttachment;
import com.hp.ifc.util.AppLog;
import com.hp.itsm.srv.email.EmailParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The SMTP service (RFC 5321, receiving side): takes the mails sent to the server and hands
 * each to the e-mail command parser, with its header lines, its text and its attachments saved
 * as temporary files. Listens on the "port" of the "smtp" server settings (25 by default).
 */
public class AppSmtpRequestHandler extends AppRequestHandler
{
	public static final String REVISION = "$Revision: 1 $";

	public AppSmtpRequestHandler()
	{
		super(25);
		// Port 25 is the fallback; the "smtp" settings port replaces it.
		setPort(getSettingsPort());
	}

	public String getProtocol()
	{
		return "SMTP";
	}

	public void updateRunningState() throws IOException
	{
		setPort(getSettingsPort());
	}

	private static int getSettingsPort()
	{
		return AppSettings.getServerSettings().getSubGroup("smtp").getPropertyAsInt("port", 25);
	}

	/** The state of one mail dialogue. */
	private static final class Dialogue
	{
		String reversePath = null;
		Vector recipients = new Vector();
	}

	public void connectionOpened(AppTcpConnection connection) throws IOException
	{
		connection.setState(new Dialogue());
		reply(connection, "220 " + AppSystem.getLocalHostname() + " SMTP service ready");
	}

	/** Reads and answers one command line. */
	public boolean handleRequest(AppTcpConnection connection) throws IOException
	{
		String line = readLine(connection.getInputStream());
		if (line == null)
			throw new EOFException();
		Dialogue d = (Dialogue) connection.getState();
		String upper = line.toUpperCase();
		// Only the first four characters are compared; MAIL and RCPT are matched on their full
		// "FROM:" and "TO:" phrases instead.
		String verb = upper.length() >= 4 ? upper.substring(0, 4) : upper;
		if (verb.equals("HELO"))
		{
			// HELO and EHLO drop any open transaction, as RFC 5321 asks.
			d.reversePath = null;
			d.recipients.removeAllElements();
			reply(connection, "250 " + AppSystem.getLocalHostname());
		}
		else if (verb.equals("EHLO"))
		{
			d.reversePath = null;
			d.recipients.removeAllElements();
			reply(connection, "250-" + AppSystem.getLocalHostname() + "\r\n250 8BITMIME");
		}
		else if (upper.startsWith("MAIL FROM:"))
		{
			// The address is cut from the original line, keeping its case; "MAIL FROM:" is 10
			// characters.
			d.reversePath = path(line.substring(10));
			d.recipients.removeAllElements();
			reply(connection, "250 OK");
		}
		else if (upper.startsWith("RCPT TO:"))
		{
			if (d.reversePath == null)
				reply(connection, "503 Bad sequence of commands");
			else
			{
				d.recipients.addElement(path(line.substring(8)));
				reply(connection, "250 OK");
			}
		}
		else if (verb.equals("DATA"))
		{
			if (d.reversePath == null || d.recipients.isEmpty())
				reply(connection, "503 Bad sequence of commands");
			else
			{
				reply(connection, "354 Start mail input; end with <CRLF>.<CRLF>");
				byte[] message = readData(connection.getInputStream());
				// The transaction is cleared before delivery, so after a failure the client must
				// start again with MAIL.
				String returnPath = d.reversePath;
				d.reversePath = null;
				d.recipients.removeAllElements();
				try
				{
					deliver(returnPath, message);
					reply(connection, "250 OK");
				}
				catch (Throwable t)
				{
					AppLog.log("SMTP", t);
					reply(connection, "451 Requested action aborted: local error in processing");
				}
			}
		}
		else if (verb.equals("RSET"))
		{
			d.reversePath = null;
			d.recipients.removeAllElements();
			reply(connection, "250 OK");
		}
		else if (verb.equals("NOOP"))
			reply(connection, "250 OK");
		else if (verb.equals("VRFY"))
			reply(connection, "252 Cannot VRFY user, but will accept message and attempt delivery");
		else if (verb.equals("QUIT"))
		{
			reply(connection, "221 " + AppSystem.getLocalHostname() + " Service closing transmission channel");
			// QUIT is the only command that returns false.
			return false;
		}
		else
			reply(connection, "500 Syntax error, command unrecognized");
		return true;
	}

	/**
	 * Takes the mail apart and hands it to the e-mail command parser.
	 */
	private static void deliver(String returnPath, byte[] message) throws IOException
	{
		AppMIMEInputStream mime = new AppMIMEInputStream(new ByteArrayInputStream(message));
		Vector header = mime.readHeader();
		mime.readBody(header);
		if (AppGeneralSettings.getValueAsBoolean(281484364677123L))
			AppLog.log("SMTP", "Mail received from " + returnPath + " (" + message.length + " bytes)");

		Vector attachments = new Vector();
		Vector parts = mime.getParts();
		for (int i = 0; i < parts.size(); i++)
		{
			Object[] part = (Object[]) parts.elementAt(i);
			String fileName = AttachedItem.getTemporaryFileName(fileNameOnly((String) part[0]));
			FileOutputStream out = new FileOutputStream(fileName);
			try
			{
				out.write((byte[]) part[1]);
			}
			finally
			{
				out.close();
			}
			attachments.addElement(new AppAttachment(fileName, fileName, null));
		}
		EmailParser.getSingleton().parse(returnPath, header, mime.getText(), attachments);
	}

	/** The last element of a path a sender may have given as the file name. */
	private static String fileNameOnly(String name)
	{
		// Example: "../a/b.txt" gives "b.txt", and "C:x.txt" gives "C_x.txt".
		int i = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
		name = name.substring(i + 1);
		return name.replace(':', '_');
	}

	/** The address of a path argument "<address> parameters". */
	private static String path(String arg)
	{
		arg = arg.trim();
		int lt = arg.indexOf('<');
		int gt = arg.indexOf('>', lt + 1);
		// "<a@b> SIZE=10" gives "a@b"; the null path "<>" gives "", which still counts as a given
		// reverse path.
		if (lt >= 0 && gt > lt)
			return arg.substring(lt + 1, gt);
		int sp = arg.indexOf(' ');
		return sp > 0 ? arg.substring(0, sp) : arg;
	}

	/** The mail data up to the line ".", with the leading dot of dot-stuffed lines removed. */
	private static byte[] readData(InputStream in) throws IOException
	{
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		while (true)
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != -1 && c != '\n')
				b.write(c);
			// A connection closed before the "." line drops the whole mail.
			if (c == -1)
				throw new EOFException();
			byte[] line = b.toByteArray();
			int len = line.length;
			if (len > 0 && line[len - 1] == '\r')
				len--;
			// A lone "." ends the data whether or not a CR precedes the LF.
			if (len == 1 && line[0] == '.')
				return data.toByteArray();
			// Dot-unstuffing: "..x" is stored as ".x".
			int off = (len > 0 && line[0] == '.') ? 1 : 0;
			data.write(line, off, len - off);
			// Every stored line ends in CRLF, even one sent with a bare LF.
			data.write('\r');
			data.write('\n');
		}
	}

	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n')
		{
			if (c != '\r')
				b.write(c);
		}
		// An unterminated last line is still returned; CRs are dropped anywhere in the line.
		if (c == -1 && b.size() == 0)
			return null;
		return b.toString("ISO-8859-1");
	}

	private static void reply(AppTcpConnection connection, String text) throws IOException
	{
		OutputStream out = connection.getOutputStream();
		out.write((text + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
	}
}
