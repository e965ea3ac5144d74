package com.hp.ifc.net.http;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.net.itp.AppItpRequestHandler;
import com.hp.ifc.net.tcp.AppRequestHandler;
import com.hp.ifc.net.tcp.AppTcpConnection;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The HTTP service: remote calls tunnelled through HTTP, for clients that reach the server only
 * over HTTP. A call is a POST whose body holds what an ITP call holds (interface name, method
 * index and arguments as objects); the answer's body holds what an ITP answer holds. Listens on
 * the "port" of the "http" server settings (80 by default); each connection serves one request.
 */
public class AppHttpRequestHandler extends AppRequestHandler
{
	public static final String REVISION = "$Revision: 1 $";

	public AppHttpRequestHandler()
	{
		super(80);
		setPort(getSettingsPort());
	}

	public String getProtocol()
	{
		return "HTTP";
	}

	public void updateRunningState() throws IOException
	{
		setPort(getSettingsPort());
	}

	private static int getSettingsPort()
	{
		return AppSettings.getServerSettings().getSubGroup("http").getPropertyAsInt("port", 80);
	}

	public boolean handleRequest(AppTcpConnection connection) throws IOException
	{
		InputStream in = connection.getInputStream();
		String requestLine = readLine(in);
		if (requestLine == null)
			throw new EOFException();
		int contentLength = 0;
		String line;
		while ((line = readLine(in)) != null && line.length() > 0)
		{
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length"))
				contentLength = Integer.parseInt(line.substring(colon + 1).trim());
		}
		if (AppCompilerDirectives.HTTPDEBUG)
			AppLog.log("HTTP", connection.getRemoteURL() + " " + requestLine);

		OutputStream out = connection.getOutputStream();
		if (!requestLine.toUpperCase().startsWith("POST "))
		{
			writeHead(out, "405 Method Not Allowed", "text/plain", 0, "Allow: POST\r\n");
			out.flush();
			return false;
		}
		byte[] body = new byte[contentLength];
		int off = 0;
		while (off < contentLength)
		{
			int n = in.read(body, off, contentLength - off);
			if (n < 0)
				throw new EOFException();
			off += n;
		}

		boolean ok;
		Object value;
		try
		{
			ObjectInputStream oin = new AppStreamer.FilteredObjectInputStream(new ByteArrayInputStream(body));
			String target = (String) oin.readObject();
			int methodIndex = oin.readInt();
			Object[] args = (Object[]) oin.readObject();
			value = AppItpRequestHandler.dispatch(target, methodIndex, args);
			ok = true;
		}
		catch (Throwable t)
		{
			value = t;
			ok = false;
		}
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		ObjectOutputStream oout = new ObjectOutputStream(answer);
		oout.writeBoolean(ok);
		oout.writeObject(value);
		oout.close();
		writeHead(out, "200 OK", "application/x-java-serialized-object", answer.size(), "");
		answer.writeTo(out);
		out.flush();
		return false;
	}

	private static void writeHead(OutputStream out, String status, String contentType, int length, String extra) throws IOException
	{
		String head = "HTTP/1.0 " + status + "\r\n"
			+ "Content-Type: " + contentType + "\r\n"
			+ "Content-Length: " + length + "\r\n"
			+ extra
			+ "Connection: close\r\n\r\n";
		out.write(head.getBytes("ISO-8859-1"));
	}

	/** A line without its CR LF, or null at the end of the stream. */
	private static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1)
		{
			if (c == '\n')
				break;
			if (c != '\r')
				b.write(c);
		}
		if (c == -1 && b.size() == 0)
			return null;
		return b.toString("ISO-8859-1");
	}
}
