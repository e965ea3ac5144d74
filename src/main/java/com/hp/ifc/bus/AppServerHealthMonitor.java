/*
 * Runs on the daemon thread that AppServer.startup creates, waking every sleeptime milliseconds to
 * check the servers listed in the repository. Each refresh reads the server recordset, corrects
 * this server's stored session count, and when more than one server is listed pings each one over
 * ITP, deleting the sessions and server row of any that fails. It then either re-registers this
 * server or publishes the ip:port list it read, logs out sessions marked for removal, and shuts
 * this server down when the repository version differs from the running one. The static
 * keeponrunning flag, cleared by shutdown() or by an interrupt, ends the loop.
 */
package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public final class AppServerHealthMonitor implements Runnable {
	private long sleeptimedefault = 120000;
	private long maxSleepTime = 10*60*1000;
	private long minSleepTime = 1 * 1000;
	/**
	 * Starts at 0, which run() replaces with the 120000 ms default before clamping to the 1 s to
	 * 10 min range.
	 */
	private long sleeptime = 0;
	/**
	 * Static, so clearing it stops the loop of every monitor instance in the process.
	 */
	private static boolean keeponrunning = true;
	public static final String REVISION = "$Revision: 33 $";

	public AppServerHealthMonitor() {
	}

	/**
	 * Sleeps first and refreshes afterwards, so the first check happens one interval after start.
	 * An exception from refresh is logged and the loop continues; an InterruptedException ends it.
	 */
	public void run() {
		try {
			if (sleeptime == 0) {
				sleeptime = sleeptimedefault;
			}
			if (sleeptime < minSleepTime)
				sleeptime = minSleepTime;
			if (sleeptime > maxSleepTime)
				sleeptime = maxSleepTime;
			AppLog.log("Server Health", "Started.");
			while (keeponrunning) {
				try {
					Thread.currentThread();
					Thread.sleep(sleeptime);
					// The refresh runs at maximum priority and the thread drops to minimum
					// priority while it sleeps.
					Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
					// Re-checked after the sleep so a shutdown() that arrives during the sleep
					// skips the refresh.
					if (keeponrunning) {
						try {
							refresh();
						}
						catch (Exception e) {
							AppLog.log("Server Health", e);
						}
					}
					Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

				}
				catch(InterruptedException e) {
					keeponrunning = false;
				}
			}
			AppLog.log("Server Health", "Gracefully shut down.");
		}
		catch(Throwable tStartupErr) {
			AppLog.log("Server Health", "Cannot start the Server Health Monitor");
			AppLog.log(tStartupErr);
		}
	}

	public static void shutdown() {
		AppLog.log("Server Health", "Received shutdown request.");
		keeponrunning = false;
	}

	/**
	 * Expects each server row to hold hostname, ip address, port and session count in the first
	 * four fields. This server's row is found by matching both its server name and port, and only
	 * that row's stored count is compared with the live count.
	 */
	private void refresh() {
		AppRecordset srvlist = AppBusinessManager.getServerRecordset();
		String[] serverlisttoset = new String[srvlist.getRecordCount()];
		String hostname = null;
		String ipaddress = null;
		String[] hostnames = new String[srvlist.getRecordCount()];
		String[] ipaddresses = new String[srvlist.getRecordCount()];
		int[] ports = new int[srvlist.getRecordCount()];
		int port;
		AppField hstName;
		AppField ipAddress;
		AppField portNr;
		int count;
		AppField sesCount;
		Vector newserverlist = new Vector();
		boolean localexists = false;
		int localidx = 0;

		for (int index = 0; index < srvlist.getRecordCount(); index++) {
			count = 0;
			AppField array[] = srvlist.getFields();
			hstName = array[0];
			hostname = hstName.getString();
			ipAddress = array[1];
			ipaddress = ipAddress.getString();
			portNr = array[2];
			port = portNr.getInt();
			sesCount = array[3];
			count = sesCount.getInt();
			serverlisttoset[index] = ipaddress + ":" + port;
			hostnames[index] = hostname;
			ipaddresses[index] = ipaddress;
			ports[index] = port;
			if (hostnames[index].equals(AppSystem.getServerName()) && ports[index] == AppSystem.getServerPort()) {
				localexists = true;
				checkOpenConnections(count);
				localidx = index + 1;
			}
			String fullname = ipaddress + ":" + port;
			newserverlist.addElement(fullname);
			srvlist.moveNext();
		}
		srvlist.release();
		// With a single listed server nothing is pinged. An UnknownHostException on the first
		// attempt retries with the plain ip address; if any attempt still fails, sessions are
		// removed by ip and port and the server row by hostname and port.
		if (serverlisttoset.length > 1) {
			if(localidx == serverlisttoset.length)
				localidx = 0;
			for (int i = 0; i < serverlisttoset.length; i++) {
				int idx = i;
				try {
					AppURL url = null;
					try {
						url = new AppURL("ITP", serverlisttoset[idx], ports[idx]);
						IAppServerSession server = (IAppServerSession) AppORB.proxyOf(IAppServerSession.class, url);
						server.ping();
					}
					catch(UnknownHostException e) {
						// retry using the plain ip address of the server
						AppLog.log("Server Health", "Unknown host pinging host:"+serverlisttoset[idx]+" will try ipaddress ("+ipaddresses[idx]+") instead.");
						url = new AppURL("ITP", ipaddresses[idx], ports[idx]);
						IAppServerSession server = (IAppServerSession) AppORB.proxyOf(IAppServerSession.class, url);
						server.ping();
					}
				}
				catch (AppConnectException ace) {
					AppBusinessManager.removeSessionsFromDatabase(ipaddresses[idx], ports[idx]);
					AppBusinessManager.removeServerFromDatabase(hostnames[idx], ports[idx]);
				}
				catch (UnknownHostException uhe) {
					AppBusinessManager.removeSessionsFromDatabase(ipaddresses[idx], ports[idx]);
					AppBusinessManager.removeServerFromDatabase(hostnames[idx], ports[idx]);
				}
				catch (Exception e) {
					AppLog.log("Server Health", "Got exception:" + e.getMessage() + " while pinging the server:"+serverlisttoset[idx]);
					AppBusinessManager.removeSessionsFromDatabase(ipaddresses[idx], ports[idx]);
					AppBusinessManager.removeServerFromDatabase(hostnames[idx], ports[idx]);
				}
			}
		}
		// When this server's row is missing it is re-added and the server list is not published in
		// this round; otherwise every address read is published, including any deleted above in
		// the same pass.
		if(!localexists) {
			AppLog.log("Server Health", "Cannot find local server in serverlist. Adding local server to serverlist.");
			AppBusinessManager.updateServerInfo();
		}
		else {
			serverlisttoset = new String[newserverlist.size()];
			newserverlist.copyInto(serverlisttoset);
			AppBusinessManager.setServers(serverlisttoset);
		}
		checkSessions();
		checkVersion();
	}

	/**
	 * Compares the running long version string with sys_version from the first row of ifc_system.
	 * getInstance(null) returns the existing singleton here, and errors during the shutdown are
	 * swallowed.
	 */
	private void checkVersion() {
		String justaddedversion = AppVersionInfo.getApplicationVersion().toLongVersionString();
		AppRecordset versionRecordset = AppQueryManager.executeQuery("select sys_version from ifc_system", AppDBConnectionEnum.repository);
		AppField field = versionRecordset.getField(0);
		String serversversion = field.getString();
		versionRecordset.release();
		if(serversversion.equals(justaddedversion))
			return;

		// the database version differs from the running version: shut this server down
		try {
			AppLog.log("Server Health", "Version updated to " + serversversion + " but we are "+justaddedversion+" we need a update !");
			AppServer.getInstance(null).shutdown();
		}
		catch (Throwable theExc) {
		}
	}

	/**
	 * Collects the oids of sessions marked for removal that belong to this server's name and port,
	 * releases the recordset, and only then logs each session out through the workflow manager.
	 */
	private void checkSessions() {
		Vector removesessions = new Vector();
		String statement = "select ses_oid from rep_sessions where ses_markedforremoval = 1 and ses_server_ipaddress = '" + AppSystem.getServerName() + "'" + " and ses_server_ipport = " + AppSystem.getServerPort();
		AppRecordset recset = AppQueryManager.executeQuery(statement, AppDBConnectionEnum.repository);
		for (int i = 0; i < recset.getRecordCount(); i++) {
			AppField fields[] = recset.getFields();
			AppField sesoidField = fields[0];
			long sesoid = sesoidField.getLong();
			removesessions.addElement("" + sesoid);
			recset.moveNext();
		}
		recset.release();
		Enumeration vect = removesessions.elements();
		while (vect.hasMoreElements()) {
			AppWorkflowManager.logout(Integer.parseInt((String) vect.nextElement()));
		}
	}

	/**
	 * Writes only when the stored count differs from the live session count: a row holding 3 while
	 * 5 sessions are open gets svi_count set to 5 for this server's svi_oid.
	 */
	private void checkOpenConnections(int prev) {
		int current = AppWorkflowManager.getNrOfSessions();

		if (prev != current) {
			StringBuffer query = new StringBuffer();
			query.append("update ");
			query.append("rep_servers");
			query.append(" set ").append("svi_count").append(" = ");
			query.append(current);
			query.append(" where ").append("svi_oid").append(" = ");
			query.append(AppBusinessManager.getServerID());

			AppQueryManager.executeDMLQuery(query.toString(), AppDBConnectionEnum.repository);
		}
	}

}
