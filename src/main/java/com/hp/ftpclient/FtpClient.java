package com.hp.ftpclient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * An FTP client (RFC 959) on one control connection: logs in, changes and makes directories,
 * lists, stores, retrieves, renames and deletes files, in passive or active mode. The host may
 * be given as "host:port" (port 21 otherwise). The server's reply lines go to the message
 * handler; a refused command throws FtpException.
 */
public class FtpClient
{
	public static final String REVISION = "$Revision: 1 $";

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private final FtpMsgHandler handler;
	private final boolean passive;
	private final boolean binary;
	private final boolean debug;

	private Socket control = null;
	private InputStream in = null;
	private OutputStream out = null;

	public FtpClient(String host, String user, String password, FtpMsgHandler handler, boolean passive, boolean binary) throws IOException, FtpException
	{
		this(host, user, password, handler, passive, binary, false, true);
	}

	/**
	 * @param debug      the commands sent go to the handler too (the password left out)
	 * @param connectNow connect and log in at once; else at the first command
	 */
	public FtpClient(String host, String user, String password, FtpMsgHandler handler, boolean passive, boolean binary, boolean debug, boolean connectNow) throws IOException, FtpException
	{
		// Splits at the last colon, so "h:2121" gives host "h" and port 2121. With no colon, or a
		// colon at index 0, the whole string is the host and the port is 21. Text after the colon
		// that is not a number throws NumberFormatException.
		int colon = host == null ? -1 : host.lastIndexOf(':');
		if (colon > 0)
		{
			this.host = host.substring(0, colon);
			this.port = Integer.parseInt(host.substring(colon + 1));
		}
		else
		{
			this.host = host;
			this.port = 21;
		}
		this.user = user;
		this.password = password;
		this.handler = handler;
		this.passive = passive;
		this.binary = binary;
		this.debug = debug;
		if (connectNow)
			connect();
	}

	private void connect() throws IOException, FtpException
	{
		// Every command calls connect(), so a client built with connectNow false connects and logs
		// in at its first command. Later calls return here.
		if (control != null)
			return;
		control = new Socket(host, port);
		in = new BufferedInputStream(control.getInputStream());
		out = new BufferedOutputStream(control.getOutputStream());
		try
		{
			// The server's greeting must be 2xx before USER is sent.
			check(readReply());
			String r = command("USER " + user);
			// Only a 331 or 332 answer to USER gets a PASS. A 2xx means logged in without a
			// password. A null password is sent as an empty one.
			if (r.startsWith("331") || r.startsWith("332"))
				r = command("PASS " + (password == null ? "" : password));
			check(r);
			// The transfer type is set once per connection and applies to every later transfer.
			check(command(binary ? "TYPE I" : "TYPE A"));
		}
		catch (FtpException e)
		{
			// The socket is dropped so that the next command starts a fresh connection and login.
			drop();
			throw e;
		}
		catch (IOException e)
		{
			drop();
			throw e;
		}
	}

	/**
	 * Close errors are ignored. Setting control to null is what makes the next connect() open a
	 * new socket.
	 */
	private void drop()
	{
		try
		{
			control.close();
		}
		catch (IOException e)
		{
		}
		control = null;
	}

	/** Changes the working directory. */
	public void chdir(String dir) throws IOException, FtpException
	{
		check(command("CWD " + dir));
	}

	public void mkdir(String dir) throws IOException, FtpException
	{
		check(command("MKD " + dir));
	}

	public void rmdir(String dir) throws IOException, FtpException
	{
		check(command("RMD " + dir));
	}

	/** Deletes the file. */
	public void unlink(String file) throws IOException, FtpException
	{
		check(command("DELE " + file));
	}

	/** Renames (moves) the file. */
	public void move(String from, String to) throws IOException, FtpException
	{
		// RNTO is sent only after RNFR gets a 3xx (pending) answer. Anything else throws with that
		// reply.
		String r = command("RNFR " + from);
		if (!r.startsWith("3"))
			throw new FtpException(r);
		check(command("RNTO " + to));
	}

	/** The file's modification time as the server gives it: "yyyyMMddHHmmss" (UTC). */
	public String modtime(String file) throws IOException, FtpException
	{
		String r = check(command("MDTM " + file));
		// Skips the three-digit code and the space after it. Digits past 14 characters are cut
		// off, so a stamp with ".123" appended keeps its first 14 characters.
		String stamp = r.substring(4).trim();
		return stamp.length() > 14 ? stamp.substring(0, 14) : stamp;
	}

	/** The names in the working directory. */
	public Vector ls() throws IOException, FtpException
	{
		return list("NLST");
	}

	/** The names the path stands for; a path that names nothing throws FtpException. */
	public Vector ls(String path) throws IOException, FtpException
	{
		Vector names = list("NLST " + path);
		// An empty listing is taken as "not found", so getCode() gives 550.
		if (names.isEmpty())
			throw new FtpException("550 " + path + ": No such file or directory");
		return names;
	}

	private Vector list(String cmd) throws IOException, FtpException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		retrieve(cmd, b);
		Vector names = new Vector();
		// Lines may end in CRLF or LF alone. Empty lines are dropped.
		String[] lines = b.toString("ISO-8859-1").split("\r?\n");
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i].length() > 0)
				names.addElement(lines[i]);
		}
		return names;
	}

	/** Retrieves the remote file into the local file. */
	public void get(String remote, String local) throws IOException, FtpException
	{
		OutputStream f = new BufferedOutputStream(new FileOutputStream(local));
		try
		{
			retrieve("RETR " + remote, f);
		}
		finally
		{
			f.close();
		}
	}

	/** Stores the local file as the remote file. */
	public void put(String local, String remote) throws IOException, FtpException
	{
		InputStream f = new BufferedInputStream(new FileInputStream(local));
		try
		{
			Socket data = openData("STOR " + remote);
			try
			{
				OutputStream d = data.getOutputStream();
				byte[] buf = new byte[8192];
				int n;
				// Copies until read returns -1 at the end of the file.
				while ((n = f.read(buf)) > 0)
					d.write(buf, 0, n);
				d.flush();
			}
			finally
			{
				// The data connection is closed before the final reply is read. The server only
				// sees the end of the file when it closes, and sends its completion reply after
				// that.
				data.close();
			}
			// This is the completion reply for STOR. It must be 2xx.
			check(readReply());
		}
		finally
		{
			f.close();
		}
	}

	/** Ends the session and closes the connection. */
	public void close() throws IOException, FtpException
	{
		if (control == null)
			return;
		try
		{
			// drop() runs in finally, so the connection is closed even when QUIT is refused or the
			// read fails.
			check(command("QUIT"));
		}
		finally
		{
			drop();
		}
	}

	private void retrieve(String cmd, OutputStream to) throws IOException, FtpException
	{
		Socket data = openData(cmd);
		try
		{
			InputStream d = data.getInputStream();
			byte[] buf = new byte[8192];
			int n;
			// Reads until the server closes the data connection.
			while ((n = d.read(buf)) > 0)
				to.write(buf, 0, n);
		}
		finally
		{
			data.close();
		}
		// The completion reply comes on the control connection once the data is over. A refused
		// transfer throws here even though the bytes have already been written.
		check(readReply());
	}

	/** Sends the transfer command over a new data connection and returns it, open. */
	private Socket openData(String cmd) throws IOException, FtpException
	{
		connect();
		if (passive)
		{
			String r = check(command("PASV"));
			// Parses the six fields of "(h1,h2,h3,h4,p1,p2)". If there are no parentheses, the
			// text after the code is used. Fewer than six fields throws.
			int open = r.indexOf('(');
			int close = r.indexOf(')', open + 1);
			String[] f = (open >= 0 && close > open ? r.substring(open + 1, close) : r.substring(4).trim()).split(",");
			if (f.length < 6)
				throw new FtpException(r);
			// The port is p1 * 256 + p2, so "4,1" gives 1025. The four address fields are not
			// used.
			int dataPort = Integer.parseInt(f[4].trim()) * 256 + Integer.parseInt(f[5].trim());
			// the data connection goes to the host of the control connection
			Socket data = new Socket(control.getInetAddress(), dataPort);
			// The data socket is connected before the transfer command is sent. Only a 1xx
			// (transfer starting) reply returns it; any other reply closes it and throws.
			String s = command(cmd);
			if (!s.startsWith("1"))
			{
				data.close();
				throw new FtpException(s);
			}
			return data;
		}
		// Listens on a free port of the address the control connection uses locally, with a
		// backlog of one. The listener is closed in finally, while the accepted socket stays open
		// for the caller.
		ServerSocket listener = new ServerSocket(0, 1, control.getLocalAddress());
		try
		{
			InetAddress a = control.getLocalAddress();
			byte[] ip = a.getAddress();
			int p = listener.getLocalPort();
			// The port goes out as two fields: 50000 is sent as "195,80" (195 * 256 + 80).
			check(command("PORT " + (ip[0] & 0xff) + "," + (ip[1] & 0xff) + "," + (ip[2] & 0xff) + "," + (ip[3] & 0xff) + "," + (p / 256) + "," + (p % 256)));
			String s = command(cmd);
			if (!s.startsWith("1"))
				throw new FtpException(s);
			// Blocks until the server connects back after its 1xx reply.
			return listener.accept();
		}
		finally
		{
			listener.close();
		}
	}

	/** Sends a command and returns the reply. */
	private String command(String cmd) throws IOException, FtpException
	{
		connect();
		if (debug && handler != null)
			handler.response_msg("---> " + (cmd.startsWith("PASS ") ? "PASS ****" : cmd));
		// Each command is one ISO-8859-1 line ending in CRLF.
		out.write((cmd + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
		return readReply();
	}

	/** Reads a whole reply; returns its last line. */
	private String readReply() throws IOException
	{
		String first = null;
		while (true)
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			int c;
			// A line ends at LF, and CR bytes are dropped. End of stream also ends the line, so a
			// last line with no LF is still returned.
			while ((c = in.read()) != -1 && c != '\n')
			{
				if (c != '\r')
					b.write(c);
			}
			// Only an end of stream with nothing read counts as a closed connection.
			if (c == -1 && b.size() == 0)
				throw new IOException("Connection closed by the FTP server");
			String line = b.toString("ISO-8859-1");
			if (handler != null)
				handler.response_msg(line);
			if (first == null)
			{
				first = line;
				// A reply whose fourth character is not '-' is a single line. "123-" opens a
				// multi-line reply, which ends at the first line starting "123 " with the same
				// code. Every line read, the inner ones included, goes to the handler.
				if (line.length() < 4 || line.charAt(3) != '-')
					return line;
			}
			else if (line.length() >= 4 && line.startsWith(first.substring(0, 3)) && line.charAt(3) == ' ')
				return line;
		}
	}

	/** Returns the reply when it is a positive completion (2xx), else throws. */
	private static String check(String reply) throws FtpException
	{
		// Only 2xx passes. 1xx and 3xx replies throw like errors.
		if (!reply.startsWith("2"))
			throw new FtpException(reply);
		return reply;
	}
}
