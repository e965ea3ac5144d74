package com.hp.httpclient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Hashtable;

/**
 * A small HTTP/1.1 client for one server: each request goes over its own connection
 * ("Connection: close"). Cookies the server sets are sent back with the later requests.
 */
public class HttpClient
{
	public static final String REVISION = "$Revision: 1 $";

	private final String host;
	private final int port;
	/**
	 * Maps cookie name to value. Locked by request() and keepCookie(), since requests on several
	 * threads share it.
	 */
	private final Hashtable cookies = new Hashtable();

	public HttpClient(String host, int port)
	{
		this.host = host;
		this.port = port;
	}

	/**
	 * Posts the data of the content type to the path and returns the answer's body. A timeout
	 * (milliseconds, 0 for none) that passes while connecting or waiting for the answer throws
	 * java.io.InterruptedIOException (SocketTimeoutException).
	 */
	public byte[] post(String path, String contentType, byte[] data, int timeout) throws IOException, HttpException
	{
		return request(new HttpRequest(data, contentType), path, timeout);
	}

	private byte[] request(HttpRequest request, String path, int timeout) throws IOException, HttpException
	{
		// A null or empty path requests "/".
		if (path == null || path.length() == 0)
			path = "/";
		Socket s = new Socket();
		try
		{
			// The same timeout bounds the connect and each read of the answer. 0 waits without
			// limit.
			s.connect(new InetSocketAddress(host, port), timeout);
			s.setSoTimeout(timeout);
			BufferedOutputStream out = new BufferedOutputStream(s.getOutputStream());
			// Held while the request is written, so a cookie kept by another request cannot change
			// the table during the write.
			synchronized (cookies)
			{
				request.do_write_request(out, host, port, path, cookies);
			}
			HttpResponse response = new HttpResponse(new BufferedInputStream(s.getInputStream()));
			// Only the one Set-Cookie value that get_header returns is kept.
			keepCookie(response.get_header("set-cookie"));
			return response.bpayload();
		}
		finally
		{
			s.close();
		}
	}

	/** Keeps the name and value of a Set-Cookie header ("name=value; attributes"). */
	private void keepCookie(String setCookie)
	{
		if (setCookie == null)
			return;
		int semi = setCookie.indexOf(';');
		String pair = semi >= 0 ? setCookie.substring(0, semi) : setCookie;
		int eq = pair.indexOf('=');
		// "sid=abc; Path=/" keeps sid as abc. A pair with no '=' or an empty name is ignored. A
		// later value for the same name replaces the earlier one.
		if (eq <= 0)
			return;
		synchronized (cookies)
		{
			cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
		}
	}
}
