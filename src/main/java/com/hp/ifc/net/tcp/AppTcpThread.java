package com.hp.ifc.net.tcp;

import com.hp.ifc.util.AppLog;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

/**
 * The thread that serves one accepted connection: it lets the request handler process the
 * connection's requests until the other end closes it or the services stop. Remote calls run on
 * this thread, so the called code can find its caller's connection.
 */
public class AppTcpThread extends Thread
{
	public static final String REVISION = "$Revision: 1 $";

	private static boolean running = true;

	private final AppTcpConnection connection;
	private final AppRequestHandler requestHandler;

	public AppTcpThread(ThreadGroup group, AppTcpConnection connection, AppRequestHandler requestHandler)
	{
		super(group, connection.getProtocol() + " connection " + connection.getInetAddress().getHostAddress() + ":" + connection.getPort());
		this.connection = connection;
		this.requestHandler = requestHandler;
		// A daemon, so open connections do not keep the program from exiting.
		setDaemon(true);
	}

	/** The connection this thread serves. */
	public AppTcpConnection getTcpConnection()
	{
		return connection;
	}

	/** Stops every connection thread and closes the accepted connections. */
	public static void stopRunning()
	{
		// The flag is cleared first so that no loop starts another request; closing the sockets
		// then ends reads blocked in handleRequest with a SocketException.
		synchronized (AppTcpThread.class)
		{
			running = false;
		}
		AppConnectionSet.closeAll(null);
	}

	static synchronized void startRunning()
	{
		running = true;
	}

	public static synchronized boolean isRunning()
	{
		return running;
	}

	public void run()
	{
		AppTcpThreadPool.add(this);
		try
		{
			requestHandler.connectionOpened(connection);
			while (isRunning() && !connection.isClosed())
			{
				boolean keepOpen = requestHandler.handleRequest(connection);
				// Counted even when the request asked to close the connection.
				AppTcpConnection.requestProcessed();
				if (!keepOpen)
					break;
			}
		}
		catch (EOFException e)
		{
			// the other end closed the connection
		}
		catch (SocketException e)
		{
			// closed by the other end or by stopRunning
		}
		catch (IOException e)
		{
			// Errors after the connection was closed or the services stopped are the expected end
			// and are not logged.
			if (isRunning() && !connection.isClosed())
				AppLog.log(connection.getProtocol(), e);
		}
		catch (Throwable t)
		{
			AppLog.log(connection.getProtocol(), t);
		}
		finally
		{
			// Whichever way the loop ended, the connection is closed and the thread leaves the
			// pool.
			connection.close();
			AppTcpThreadPool.remove(this);
		}
	}
}
