package com.hp.ifc.net.tcp;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * One remote call being served, bound to the thread that serves it: it adds up the time the
 * call spends in database queries. Ended transactions are counted per called method (calls, time,
 * query time) for the metrics.
 */
public class AppItpTransaction
{
	public static final String REVISION = "$Revision: 1 $";

	private static final ThreadLocal current = new ThreadLocal();
	/** Name -> long[] { calls, total time ms, total query time ms }. */
	private static final Hashtable statistics = new Hashtable();

	private final String name;
	private long startTime;
	private long queryTime = 0;

	public AppItpTransaction(String name)
	{
		this.name = name;
	}

	/** The transaction the current thread is serving, or null. */
	public static AppItpTransaction getCurrentTransaction()
	{
		return (AppItpTransaction) current.get();
	}

	/** Makes this the current thread's transaction and starts its clock. */
	public void begin()
	{
		// The query time is reset here, so one object can be begun again for a new call.
		startTime = System.currentTimeMillis();
		queryTime = 0;
		current.set(this);
	}

	/** Ends the transaction and adds it to the statistics of its name. */
	public void end()
	{
		// Cleared first, so that nothing done on this thread afterwards is charged to this call.
		current.set(null);
		long time = System.currentTimeMillis() - startTime;
		synchronized (statistics)
		{
			// The first end of a name creates its counters; all three are added under the table's
			// lock so that a line from getStatistics never mixes two updates.
			long[] s = (long[]) statistics.get(name);
			if (s == null)
			{
				s = new long[3];
				statistics.put(name, s);
			}
			s[0]++;
			s[1] += time;
			s[2] += queryTime;
		}
	}

	public synchronized void addQueryTime(long ms)
	{
		queryTime += ms;
	}

	public synchronized long getQueryTime()
	{
		return queryTime;
	}

	public String getName()
	{
		return name;
	}

	/** One line per called method: "name calls totalms queryms". */
	public static Vector getStatistics()
	{
		Vector lines = new Vector();
		synchronized (statistics)
		{
			Enumeration keys = statistics.keys();
			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();
				long[] s = (long[]) statistics.get(key);
				lines.addElement(key + " " + s[0] + " " + s[1] + " " + s[2]);
			}
		}
		return lines;
	}
}
