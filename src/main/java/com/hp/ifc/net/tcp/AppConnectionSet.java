package com.hp.ifc.net.tcp;

import java.util.Vector;

/**
 * The connections that the end points of this program have accepted and that are still open.
 */
public final class AppConnectionSet
{
	public static final String REVISION = "$Revision: 1 $";

	private static final Vector connections = new Vector();

	private AppConnectionSet()
	{
	}

	/**
	 * The open connections (AppTcpConnection); the vector itself is returned, so lock it while
	 * walking it.
	 */
	public static Vector getConnections()
	{
		return connections;
	}

	static void add(AppTcpConnection connection)
	{
		connections.addElement(connection);
	}

	static void remove(AppTcpConnection connection)
	{
		connections.removeElement(connection);
	}

	/** Closes the open connections accepted by the end point (all of them for null). */
	static void closeAll(AppEndPoint endPoint)
	{
		AppTcpConnection[] all;
		// Copied under the vector's lock and closed outside it, because close removes each
		// connection from this same vector and would disturb a walk over it.
		synchronized (connections)
		{
			all = new AppTcpConnection[connections.size()];
			connections.copyInto(all);
		}
		for (int i = 0; i < all.length; i++)
		{
			// A null end point closes every connection, whichever end point accepted it.
			if (endPoint == null || all[i].getEndPoint() == endPoint)
				all[i].close();
		}
	}
}
