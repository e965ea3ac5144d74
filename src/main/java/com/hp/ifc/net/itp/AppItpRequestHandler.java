package com.hp.ifc.net.itp;

import com.hp.ifc.net.mq.AppMessageQueueReader;
import com.hp.ifc.net.mq.IAppMessage;
import com.hp.ifc.net.tcp.AppItpTransaction;
import com.hp.ifc.net.tcp.AppRequestHandler;
import com.hp.ifc.net.tcp.AppTcpConnection;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.sys.AppORB;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The ITP service: serves the remote calls of AppItpProxy (see there for the form of a call)
 * through the skeleton of the called interface, and the messages of AppMessageQueue. The
 * service of the application server listens on the "port" of the "itp" server settings
 * (30999 by default); others (agents, 2-tier programs) on 50998.
 */
public class AppItpRequestHandler extends AppRequestHandler
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * This port serves programs other than the application server; usedForApplicationServer
	 * switches to the settings port.
	 */
	public static final int DEFAULT_PORT = 50998;

	private boolean applicationServer = false;

	public AppItpRequestHandler()
	{
		super(DEFAULT_PORT);
	}

	/** Makes this the service of the application server, on the port of its settings. */
	public void usedForApplicationServer()
	{
		applicationServer = true;
		setPort(getServerPort());
	}

	public String getProtocol()
	{
		return "ITP";
	}

	public void updateRunningState() throws IOException
	{
		if (applicationServer)
			setPort(getServerPort());
	}

	private static int getServerPort()
	{
		return AppSettings.getServerSettings().getSubGroup("itp").getPropertyAsInt("port", AppORB.DEFAULT_PORT);
	}

	/** Reads one call, makes it and writes the answer. */
	public boolean handleRequest(AppTcpConnection connection) throws IOException
	{
		ObjectInputStream in = connection.getObjectInputStream();
		String target = null;
		int methodIndex = 0;
		Object[] args = null;
		boolean ok = true;
		Object value = null;
		try
		{
			target = (String) in.readObject();
			methodIndex = in.readInt();
			args = (Object[]) in.readObject();
		}
		catch (ClassNotFoundException e)
		{
			value = e;
			ok = false;
		}
		if (ok)
		{
			try
			{
				value = dispatch(target, methodIndex, args);
			}
			catch (Throwable t)
			{
				value = t;
				ok = false;
			}
		}
		// An answer is written for every call that was read, failed or not, so the client's reads
		// of the flag and the value stay in step.
		ObjectOutputStream out = connection.getObjectOutputStream();
		out.writeBoolean(ok);
		out.writeObject(value);
		out.flush();
		// This clears the written-object table before the next answer on the same connection, as
		// the client does for calls.
		out.reset();
		// Returns true, unlike the HTTP service; AppItpProxy sends later calls over the same
		// pooled connection.
		return true;
	}

	/**
	 * Makes a call: target is the remote interface's name (or the message queue reader's class
	 * name for a message), methodIndex the index of the method in its skeleton. What the method
	 * throws is thrown.
	 */
	public static Object dispatch(String target, int methodIndex, Object[] args) throws Throwable
	{
		// A message is matched by target name alone; the method index is not read and args[0] is
		// the message.
		if (AppMessageQueueReader.class.getName().equals(target))
			return AppMessageQueueReader.post((IAppMessage) args[0]) ? Boolean.TRUE : Boolean.FALSE;
		AppItpSkeleton skeleton = AppItpSkeleton.forInterface(target);
		// The transaction is named like "pkg.ps.IFoo.find". getMethod runs before begin, so a bad
		// index throws before any transaction starts.
		AppItpTransaction tx = new AppItpTransaction(target + "." + skeleton.getMethod(methodIndex).getName());
		tx.begin();
		try
		{
			return skeleton.invoke(methodIndex, args);
		}
		finally
		{
			// The transaction is ended even when the method throws.
			tx.end();
		}
	}
}
