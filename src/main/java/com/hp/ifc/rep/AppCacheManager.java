package com.hp.ifc.rep;

import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;

import java.util.Hashtable;

/**
 * Keeps which repository caches are fresh. A cache is named by the id of the entity whose data
 * it holds (102 the entities, 202 the roles ...). A cache is fresh once its data has been loaded
 * (AppRepository.refresh marks it so) and stays fresh until a change of that data marks it
 * unfresh; its data is then loaded again when next asked for.
 */
public final class AppCacheManager
{
	/**
	 * Cache id (Long) to TRUE; only whether a key is present counts. Hashtable synchronizes each
	 * call.
	 */
	private static final Hashtable fresh = new Hashtable();

	public static final String REVISION = "$Revision: 1 $";

	private AppCacheManager()
	{
	}

	/**
	 * @return true if the cache has been loaded and not marked unfresh since
	 */
	public static boolean isFresh(long cacheID)
	{
		return fresh.containsKey(new Long(cacheID));
	}

	/**
	 * Marks the cache as fresh: its data has just been loaded.
	 */
	public static void setAsFresh(long cacheID)
	{
		fresh.put(new Long(cacheID), Boolean.TRUE);
	}

	/**
	 * Marks the cache as unfresh here and on the other application servers.
	 */
	public static void setAsUnFresh(long cacheID)
	{
		setAsUnFresh(new AppOID(cacheID), true);
	}

	/**
	 * Marks the cache as unfresh here and on the other application servers.
	 */
	public static void setAsUnFresh(AppOID cacheID)
	{
		setAsUnFresh(cacheID, true);
	}

	/**
	 * Marks the cache as unfresh, so that its data is loaded again when next asked for.
	 * @param cacheID the cache
	 * @param otherServers true to mark it unfresh on the other application servers as well
	 */
	public static void setAsUnFresh(AppOID cacheID, boolean otherServers)
	{
		// The other servers are called with false, so they only clear their own entry and do not
		// notify back, which would loop between servers.
		fresh.remove(new Long(cacheID.longValue()));
		// Only an application server of a three-tier setup has other servers to tell.
		if (otherServers && AppSystem.is3TierServer())
		{
			notifyServers(cacheID);
		}
	}

	/**
	 * Marks all caches as unfresh (here only).
	 */
	public static void purgeCache()
	{
		// Unlike setAsUnFresh, this does not reach the other servers.
		fresh.clear();
	}

	/**
	 * Calls setAsUnFresh(cacheID, false) on each of the other application servers; a server that
	 * cannot be reached is logged and skipped.
	 */
	private static void notifyServers(AppOID cacheID)
	{
		String[] servers = AppBusinessManager.getServers();
		if (servers == null)
		{
			return;
		}
		for (int i = 0; i < servers.length; i++)
		{
			try
			{
				// An entry is "host" or "host:port"; with no colon, or a colon first, the whole
				// entry is the host and this server's port is used. For example, "srv2:8080" gives
				// host srv2 and port 8080.
				int colon = servers[i].indexOf(':');
				String host = (colon > 0) ? servers[i].substring(0, colon) : servers[i];
				int port = (colon > 0) ? Integer.parseInt(servers[i].substring(colon + 1)) : AppSystem.getServerPort();
				IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class, new AppURL("ITP", host, port));
				dispatch.invoke(AppCacheManager.class.getName(), "setAsUnFresh", new Object[] { cacheID, Boolean.FALSE });
			}
			catch (Throwable t)
			{
				// Catches everything, including a port that is not a number, so one failing server
				// does not stop the rest from being told.
				AppLog.log(t);
			}
		}
	}
}
