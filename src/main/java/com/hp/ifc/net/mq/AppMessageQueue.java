package com.hp.ifc.net.mq;

import com.hp.ifc.net.AppURL;
import com.hp.ifc.net.AppRemoteException;
import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.util.AppLog;

import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Sends messages to the AppMessageQueueReader of another program over its ITP service.
 */
public final class AppMessageQueue implements Runnable
{
	public static final String REVISION = "$Revision: 1 $";

	/** Pending asynchronous sends: { AppURL, IAppMessage }. */
	private static final Vector queue = new Vector();
	private static Thread sender = null;

	private AppMessageQueue()
	{
	}

	/**
	 * Sends the message to the ITP service on the host and port (a "host:port" host is taken
	 * without its port suffix).
	 * @see #send(AppURL, boolean, IAppMessage)
	 */
	public static boolean send(String host, int port, boolean async, IAppMessage message) throws UnknownHostException
	{
		return send(new AppURL("ITP", host, port), async, message);
	}

	/**
	 * Sends the message to the program at the URL. Sent synchronously, it returns whether the
	 * program there has a subscriber for messages; a program that cannot be reached gives
	 * AppRemoteException. Sent asynchronously, the message is passed on by a background thread
	 * (failures are logged) and false is returned.
	 */
	public static boolean send(AppURL url, boolean async, IAppMessage message)
	{
		if (async)
		{
			synchronized (queue)
			{
				queue.addElement(new Object[] { url, message });
				// One sender thread serves all URLs and is started by the first asynchronous send;
				// messages go out one at a time in the order queued.
				if (sender == null)
				{
					sender = new Thread(new AppMessageQueue(), "Message queue sender");
					// As a daemon thread it does not keep the program alive, so queued messages
					// are dropped at exit.
					sender.setDaemon(true);
					sender.start();
				}
				queue.notifyAll();
			}
			// The result is not known yet, so false says nothing about subscribers.
			return false;
		}
		try
		{
			// The receiving dispatch matches messages by the target name and ignores index 0.
			Object r = AppItpProxy.invoke(url, AppMessageQueueReader.class.getName(), 0, new Object[] { message });
			return Boolean.TRUE.equals(r);
		}
		catch (RuntimeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			// A checked exception from the remote side is wrapped because send declares none.
			throw new AppRemoteException(e.toString(), e);
		}
	}

	public void run()
	{
		while (true)
		{
			Object[] item;
			synchronized (queue)
			{
				while (queue.isEmpty())
				{
					try
					{
						queue.wait();
					}
					catch (InterruptedException e)
					{
						return;
					}
				}
				item = (Object[]) queue.elementAt(0);
				queue.removeElementAt(0);
			}
			try
			{
				send((AppURL) item[0], false, (IAppMessage) item[1]);
			}
			catch (Throwable t)
			{
				// The failure of one message is logged and the next message is still sent.
				AppLog.log("Message Queue", "Cannot send a message to " + item[0] + ": " + t);
			}
		}
	}
}
