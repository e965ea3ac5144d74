package com.hp.ifc.net.tcp;

import com.hp.ifc.util.AppLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A listening service: a server socket on the port of its request handler. Each accepted
 * connection is served by its own AppTcpThread in the end point's thread group.
 */
public class AppEndPoint implements Runnable
{
	public static final String REVISION = "$Revision: 1 $";

	private final ThreadGroup threadGroup;
	private final AppRequestHandler requestHandler;
	private ServerSocket serverSocket = null;
	private boolean started = false;
	private int port;

	public AppEndPoint(ThreadGroup threadGroup, AppRequestHandler requestHandler)
	{
		this.threadGroup = threadGroup;
		this.requestHandler = requestHandler;
		this.port = requestHandler.getPort();
	}

	/** Opens the port and starts accepting connections; does nothing when already started. */
	public synchronized void start() throws IOException
	{
		if (started)
			return;
		// Lets connection threads run again after an earlier stopRunning.
		AppTcpThread.startRunning();
		serverSocket = new ServerSocket(requestHandler.getPort());
		// With port 0 the system picks a free port; from here on getPort reports the port actually
		// bound, not the handler's.
		port = serverSocket.getLocalPort();
		started = true;
		Thread listener = new Thread(threadGroup, this, getProtocol() + " listener on port " + port);
		listener.start();
		AppLog.log("System", getProtocol() + " service listening on port " + port);
	}

	/** Closes the port and the connections accepted on it. */
	public synchronized void stop()
	{
		if (!started)
			return;
		started = false;
		try
		{
			serverSocket.close();
		}
		catch (IOException e)
		{
		}
		AppConnectionSet.closeAll(this);
	}

	/** The accept loop. */
	public void run()
	{
		// Read once into a local: stop closes this socket, which ends accept with an exception,
		// and a later start makes a new socket for its own listener.
		ServerSocket ss = serverSocket;
		while (!ss.isClosed())
		{
			Socket socket;
			try
			{
				socket = ss.accept();
			}
			catch (IOException e)
			{
				// After stop has closed the socket this exception is the normal end of the loop
				// and is not logged.
				if (!ss.isClosed())
					AppLog.log(getProtocol(), e);
				break;
			}
			try
			{
				socket.setTcpNoDelay(true);
			}
			catch (IOException e)
			{
			}
			// The connection is registered before its thread starts, so stop and stopRunning can
			// close it from the first request on.
			AppTcpConnection connection = new AppTcpConnection(socket, getProtocol());
			connection.setEndPoint(this);
			AppConnectionSet.add(connection);
			new AppTcpThread(threadGroup, connection, requestHandler).start();
		}
	}

	public synchronized boolean isStarted()
	{
		return started;
	}

	/** The port listened on (the handler's port until started). */
	public int getPort()
	{
		return started ? port : requestHandler.getPort();
	}

	public String getProtocol()
	{
		return requestHandler.getProtocol();
	}

	public AppRequestHandler getRequestHandler()
	{
		return requestHandler;
	}

	public ThreadGroup getThreadGroup()
	{
		return threadGroup;
	}
}
