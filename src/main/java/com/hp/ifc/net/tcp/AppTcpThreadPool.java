package com.hp.ifc.net.tcp;

import com.hp.ifc.util.AppLog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * The connection threads at work in this program. Made with a metrics port (greater than 0), it
 * answers each connection on that port with the pool's figures in text and closes it: the
 * threads and their clients, the requests processed and the calls per method.
 */
public class AppTcpThreadPool implements Runnable
{
	public static final String REVISION = "$Revision: 1 $";

	private static final Vector threads = new Vector();
	private static AppTcpThreadPool active = null;

	private ServerSocket metricsSocket = null;

	public AppTcpThreadPool(int metricsPort)
	{
		synchronized (AppTcpThreadPool.class)
		{
			// Only the latest pool holds a metrics port; a new pool closes the port of the one
			// before it.
			if (active != null)
				active.close();
			active = this;
		}
		// A port of 0 or less opens no metrics port and starts no thread.
		if (metricsPort > 0)
		{
			try
			{
				metricsSocket = new ServerSocket(metricsPort);
				Thread t = new Thread(this, "Metrics on port " + metricsPort);
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e)
			{
				AppLog.log("System", "Cannot open the metrics port " + metricsPort + ": " + e.getMessage());
			}
		}
	}

	static void add(AppTcpThread thread)
	{
		threads.addElement(thread);
	}

	static void remove(AppTcpThread thread)
	{
		threads.removeElement(thread);
	}

	/** The connection threads now running. */
	public static Vector getThreads()
	{
		return threads;
	}

	/** Closes the metrics port. */
	public synchronized void close()
	{
		if (metricsSocket != null)
		{
			try
			{
				metricsSocket.close();
			}
			catch (IOException e)
			{
			}
			metricsSocket = null;
		}
	}

	public void run()
	{
		// Read once: close sets the field to null, and closing this socket ends accept, which ends
		// the loop.
		ServerSocket ss = metricsSocket;
		while (ss != null && !ss.isClosed())
		{
			try
			{
				Socket s = ss.accept();
				try
				{
					OutputStream out = s.getOutputStream();
					PrintWriter w = new PrintWriter(out);
					writeMetrics(w);
					w.flush();
				}
				finally
				{
					// Each client gets one answer and is then closed, even when writing fails.
					s.close();
				}
			}
			catch (IOException e)
			{
				if (!ss.isClosed())
					AppLog.log("System", e);
			}
		}
	}

	private void writeMetrics(PrintWriter w)
	{
		w.print("requests " + AppTcpConnection.getRequestProcessed() + "\r\n");
		AppTcpThread[] all;
		// Copied under the vector's lock so that threads ending meanwhile do not disturb the walk.
		synchronized (threads)
		{
			all = new AppTcpThread[threads.size()];
			threads.copyInto(all);
		}
		w.print("threads " + all.length + "\r\n");
		for (int i = 0; i < all.length; i++)
			w.print("thread " + all[i].getName() + "\r\n");
		Vector stats = AppItpTransaction.getStatistics();
		for (int i = 0; i < stats.size(); i++)
			w.print("call " + stats.elementAt(i) + "\r\n");
	}
}
