package com.hp.ifc.net.tcp;

import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.net.AppConnectIOException;
import com.hp.ifc.net.AppURL;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;

/**
 * One TCP connection of a service: on the server the connection of a client that an end point
 * accepted, on a client a connection opened to a server. It counts the requests the server has
 * processed and can carry the state a protocol keeps for the connection.
 */
public class AppTcpConnection
{
	public static final String REVISION = "$Revision: 1 $";

	/** Requests processed by all server connections since the start. */
	private static long requestsProcessed = 0;

	private final Socket socket;
	private final String protocol;
	private InputStream in = null;
	private OutputStream out = null;
	private ObjectInputStream objectIn = null;
	private ObjectOutputStream objectOut = null;
	private Object state = null;
	private AppEndPoint endPoint = null;
	private boolean closed = false;

	public AppTcpConnection(Socket socket, String protocol)
	{
		this.socket = socket;
		this.protocol = protocol;
	}

	/**
	 * Opens a connection to the service of the URL. A host that refuses the connection gives
	 * AppConnectException, a host that cannot be reached at all AppConnectIOException.
	 */
	public static AppTcpConnection open(AppURL url)
	{
		try
		{
			Socket s = new Socket(url.getAddress(), url.getPort());
			// No Nagle delay, so small requests and replies go out at once.
			s.setTcpNoDelay(true);
			return new AppTcpConnection(s, url.getProtocol());
		}
		catch (ConnectException e)
		{
			// Caught before IOException, its superclass: a refused connection gives
			// AppConnectException, any other failure, such as an unknown host, gives
			// AppConnectIOException.
			throw new AppConnectException("Cannot connect to " + url, e);
		}
		catch (IOException e)
		{
			throw new AppConnectIOException("Cannot connect to " + url, e);
		}
	}

	/** The number of requests the server connections have processed. */
	public static synchronized long getRequestProcessed()
	{
		return requestsProcessed;
	}

	static synchronized void requestProcessed()
	{
		requestsProcessed++;
	}

	/** The address of the other end. */
	public InetAddress getInetAddress()
	{
		return socket.getInetAddress();
	}

	/** The port of the other end. */
	public int getPort()
	{
		return socket.getPort();
	}

	/** The other end as a URL, for example "ITP://10.1.2.3:1127". */
	public String getRemoteURL()
	{
		return protocol + "://" + socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
	}

	public String getProtocol()
	{
		return protocol;
	}

	public Socket getSocket()
	{
		return socket;
	}

	public synchronized InputStream getInputStream() throws IOException
	{
		if (in == null)
			in = new BufferedInputStream(socket.getInputStream());
		return in;
	}

	public synchronized OutputStream getOutputStream() throws IOException
	{
		if (out == null)
			out = new BufferedOutputStream(socket.getOutputStream());
		return out;
	}

	/** The object stream that reads what the other end writes with its object output stream. */
	public synchronized ObjectInputStream getObjectInputStream() throws IOException
	{
		// Creating it reads the stream header and blocks until the other end has made its object
		// output stream.
		if (objectIn == null)
			objectIn = new ObjectInputStream(getInputStream());
		return objectIn;
	}

	/** The object stream of this end; its header is sent at once. */
	public synchronized ObjectOutputStream getObjectOutputStream() throws IOException
	{
		if (objectOut == null)
		{
			objectOut = new ObjectOutputStream(getOutputStream());
			// Flushed so the header leaves at once; otherwise two ends that each open their input
			// stream first would both wait for the other's header.
			objectOut.flush();
		}
		return objectOut;
	}

	/** What the protocol keeps for this connection (an SMTP dialogue, say). */
	public Object getState()
	{
		return state;
	}

	public void setState(Object state)
	{
		this.state = state;
	}

	AppEndPoint getEndPoint()
	{
		return endPoint;
	}

	void setEndPoint(AppEndPoint endPoint)
	{
		this.endPoint = endPoint;
	}

	public synchronized boolean isClosed()
	{
		return closed;
	}

	/** Closes the socket; a second call does nothing. */
	public void close()
	{
		// Only the flag is set under the lock, so a second caller returns at once; the socket
		// close and the removal from the set run outside it, and the set's lock is never taken
		// while this one is held.
		synchronized (this)
		{
			if (closed)
				return;
			closed = true;
		}
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
		}
		AppConnectionSet.remove(this);
	}

	public String toString()
	{
		return getRemoteURL();
	}
}
