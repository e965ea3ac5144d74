package com.hp.ifc.net.tcp;

import java.io.IOException;

/**
 * The protocol side of a service: an end point listens on the handler's port and gives each
 * accepted connection to a thread that lets the handler process its requests one by one.
 */
public abstract class AppRequestHandler
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Not final: setPort changes the port an end point binds at its next start, while a started
	 * end point keeps reporting the port it has bound.
	 */
	private int port;

	protected AppRequestHandler(int port)
	{
		this.port = port;
	}

	/** The protocol name, such as "ITP". */
	public abstract String getProtocol();

	/** The port the service listens on. */
	public int getPort()
	{
		return port;
	}

	public void setPort(int port)
	{
		this.port = port;
	}

	/** Reads the service's settings again (port and the like); the handler applies them from its next start. */
	public void updateRunningState() throws IOException
	{
	}

	/** Called once when a connection has been accepted, before its first request. */
	public void connectionOpened(AppTcpConnection connection) throws IOException
	{
	}

	/**
	 * Reads and processes one request of the connection and answers it. Returns false when the
	 * connection is to be closed afterwards; an EOFException tells that the other end closed it.
	 */
	public abstract boolean handleRequest(AppTcpConnection connection) throws IOException;
}
