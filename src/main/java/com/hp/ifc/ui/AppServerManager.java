/*
 * Either stops one server or keeps polling a set of servers and shows their response time and
 * health in a table. main picks the mode from the arguments: two arguments stop that host and port
 * and exit, and any other accepted form enters controlServers. controlServers loops forever: it
 * fetches the server list, fills the table, then pings each server in a daemon Pinger thread that
 * interrupts the waiting loop when done. The static exception flag is shared between Pinger and
 * the loop, and two hashtables keyed by "host:port" keep each server's last result for the next
 * round.
 */
package com.hp.ifc.ui;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.ps.IAppMonitorInfo;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

public class AppServerManager {

	public static void main(String[] args) {

        String controlServer = "localhost";
        int controlPort = AppORB.DEFAULT_PORT;

		// Two arguments are a host and a port to stop, for example "hostA 31000"; Integer.decode
		// also accepts hex such as "0x7918".
		if(args.length == 2) {
			controlServer = new String (args[0]);
			controlPort = Integer.decode(args[1]).intValue();
            AppSystem.runAsClient();
            AppServerManager appserverManager = new AppServerManager();
            appserverManager.stopServer(controlServer, controlPort);
			System.exit(0);
		} else if(args.length == 0)	{
			System.out.println("No server specified, taking localhost..");
		} else if(args.length == 3) {
			String s = new String(args[0]);
			if(s.equalsIgnoreCase("/control")) {
				controlServer = new String (args[1]);
				controlPort = Integer.decode(args[2]).intValue();
			} else {
				System.out.println("Usage : ServerManager /control <server name> <server ip port>");
				System.exit(1);
			}
		} else if(args.length != 1) {
			System.out.println("Usage : ServerManager /control <server name> <server ip port>");
			System.exit(1);
		} else {
			// A single argument is the control host, used with AppORB.DEFAULT_PORT.
			controlServer = args[0];
		}

		AppServerManager appserverManager = new AppServerManager();
		appserverManager.controlServers(controlServer, controlPort);

	}
    public void controlServers(String controlServer, int controlPort) {
	    serverTable = new AppServersTable(this);
	    servers = null;
	    Pinger ping = null;

	    while (true) {

		    // After the first round the list is refreshed by asking each known server in turn and
		    // keeping the first list returned; if none answers, servers keeps its old value.
		    if(servers != null) {
			    for( int j = 0 ;j < servers.length; j++)	    {
				    controlServer  = servers[j];
				    String [] s = getAllServers(controlServer);
				    if (s != null) {
					    servers = s;
					    break;
				    }
			    }
	    	} else {
		    	servers = getAllServers(controlServer,controlPort);
	    	}

    		// Only the first round can reach this, when the control server gave no list.
    		if(servers == null) {
	    		// display error message
			    System.out.println("No servers found.");
			    System.exit(1);
    		}

	    	Object [][] data = new Object[servers.length][];
		    for(int h = 0; h < servers.length; h++) {
			    // A name without a port gets ":30999" appended, so "hostA" becomes "hostA:30999"
			    // and matches the keys setServerInfo stores; on the first round both hashtable
			    // lookups give null.
			    if(servers[h].indexOf(":") == -1) {
    				servers[h] += ":30999";
	    		}
		    	data[h] = new Object[] {servers[h], responseTimes.get(servers[h]), healths.get(servers[h])};
		    }
    		serverTable.setData(data);

		    times = new long[servers.length];
    		long startAt = System.currentTimeMillis();

	    	// Each ping waits up to 60 seconds. The Pinger interrupts this thread when it
	    	// finishes, and an interrupt with the exception flag still false counts as success. A
	    	// timeout or a failed ping gives "No response".
	    	for(int h = 0; h < servers.length; h++) {
			    ping = new Pinger(this, Thread.currentThread(),servers[h]);
    			ping.setDaemon(true);
	    		ping.start();
		    	boolean exceptionOccured = false;
			    exception = false;
			    try {
				    Thread.sleep(60000);
    			}
	    		catch(InterruptedException ie) {
		    		if(!exception) {
			    		exceptionOccured = true;
				    }
    			}
	    		// The elapsed time is read before stop(), which ends a Pinger still blocked after
	    		// the timeout.
	    		times[h] = ping.getTime();
		    	ping.stop();
			    if(!exceptionOccured) {
    				setServerInfo(h, "No response", false);
	    		}
		    	else {
			    	Long l = new Long(times[h]);
				    String s = l + " ms";
    				setServerInfo(h, s, true);
	    		}
		    }
    		// If the round took over 60 seconds the sleep argument is negative, the resulting
    		// exception is swallowed, and the next round starts at once.
    		long timeTaken = System.currentTimeMillis() - startAt;
	    	try {Thread.sleep(60000-timeTaken);} catch (Exception e) {}
	    }
    }

    /**
     * Cleared before each ping and set by Pinger on any failure, so it must be read only after
     * that ping's interrupt.
     */
    public static boolean exception;
    private String[] servers;
    private long[] times;
    AppServersTable serverTable;
    private Hashtable responseTimes = new Hashtable();
    private Hashtable healths = new Hashtable();

    /**
     * Splits "host:port" with AppORB.DEFAULT_PORT as fallback. If the proxy cannot be created,
     * session stays null, so ping() throws, which also sets the flag; the caller is interrupted at
     * the end of run either way.
     */
    static class Pinger extends Thread {
	    String server;
    	int port;
	    long elapsed;
	    Thread caller;
        AppServerManager mgr;

    	Pinger(AppServerManager m,Thread aCaller, String s)	{
            mgr = m;
	    	caller = aCaller;
		    int i = s.indexOf(":");
    		if (i != -1) {
	    		port = Integer.parseInt(s.substring(i+1));
		    	server = s.substring(0,i);
    		} else {
     			server = s;
	    		port = AppORB.DEFAULT_PORT;
		    }
    	}
    	public long getTime() {return elapsed;}
	    public void run() {
	    	// Ping server here and get back info time taken in milliseconds
		    IAppServerSession session = null;
		    try {
    			AppURL url = new AppURL("ITP", server, port);
		    	session = (IAppServerSession)AppORB.proxyOf(serverSessionClass == null ? (serverSessionClass = loadClass("com.hp.ifc.bus.ps.IAppServerSession")) : serverSessionClass,url);//$NON-NLS-1$
			}
			catch (Exception e) {exception = true;}

			elapsed = 0;
			try {
				long startAt = System.currentTimeMillis();
				session.ping();
				elapsed = System.currentTimeMillis() - startAt;
			} catch (Exception e) {exception = true;}
		    caller.interrupt();
		}
		static Class serverSessionClass;
		private static Class loadClass(String clsName){try{return Class.forName(clsName);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}
	}
	/**
	 * Writes the result into columns 1 and 2 of row i and saves it under that row's server name,
	 * so the next round's rebuilt table shows it.
	 */
	private void setServerInfo(int i, String result, boolean healthy) {
		String server = serverTable.getServerName(i);
		serverTable.setValueAt(result, i, 1);
		serverTable.setValueAt(new Boolean(healthy), i,2);
		responseTimes.put(server, result);
		healths.put(server, new Boolean(healthy));
	}
    /**
     * Marks each selected row as stopping, then stops it without credentials; an exception ends
     * the loop silently, leaving later rows untouched.
     */
    protected void killServers(JTable table) {
	    try {
    		int[] rows = table.getSelectedRows();
	    	JTable tableInfo = table;
		    for(int i = 0; i < rows.length; i++) {
			    setServerInfo(rows[i], "Request to Stop..", false);
    			String s = (String)tableInfo.getModel().getValueAt(rows[i], 0);
	    		int j = s.indexOf(":");
		    	int port = AppORB.DEFAULT_PORT;
			    if(j != -1) {
				    port = Integer.parseInt(s.substring(j+1));
    				s = s.substring(0,j);
	    		}
                stopServer(s,port);
		    }
	    }
    	catch(Exception e) {}
    }

    /**
     * Returns the column 0 "host:port" strings of the selected rows, in the order getSelectedRows
     * gives them.
     */
    protected Vector getSelectedServers(JTable table) {
		int[] rows = table.getSelectedRows();
    	Vector v = new Vector(rows.length);
		JTable tableInfo = table;
	    for(int i = 0; i < rows.length; i++) {
			String s = (String)tableInfo.getModel().getValueAt(rows[i], 0);
	    	v.addElement(s);
	    }
    	return v;
    }

    /**
     * Stops each "host:port" with the given credentials; the first exception abandons the
     * remaining servers.
     */
    protected void killServers(Vector servers, String user, String pass) {
	    try {
		    for(int i = 0; i < servers.size(); i++) {
			    String s = (String)servers.elementAt(i);
			    int j = s.indexOf(":");
    			int port = AppORB.DEFAULT_PORT;
	    		if(j != -1) {
		    		port = Integer.parseInt(s.substring(j+1));
			    	s = s.substring(0,j);
			    }
                stopServer(s,port,user,pass);
    		}
	    }
    	catch(Exception e) {}
    }

    private void stopServer(String aServerName, int aPort) {
        stopServer(aServerName, aPort, null, null);
    }

    /**
     * An AppException shows a dialog only when a table exists, which is not the case in the
     * two-argument mode of main; other exceptions are ignored.
     */
    private void stopServer(String aServerName, int aPort, String aUser, String aPass) {
		try {
            AppURL url = new AppURL("ITP", aServerName, aPort);
            IAppServerSession session = (IAppServerSession)
                AppORB.proxyOf(
                    serverSessionClass == null ? (serverSessionClass = loadClass("com.hp.ifc.bus.ps.IAppServerSession")) : serverSessionClass,//$NON-NLS-1$
                    url
            );
            session.stopServer(aUser, aPass);
        } catch(AppException ae) {
            if(serverTable != null)
                JOptionPane.showMessageDialog(serverTable, "Stopping server " + aServerName + ":" + aPort + " failed", "Stop failed", JOptionPane.ERROR_MESSAGE);
        } catch(Exception e) {
        }
    }

    /**
     * Splits "host:port" and falls back to AppORB.DEFAULT_PORT.
     */
    private String[] getAllServers(String s) {
		// Gets all currently running servers in the system.
		int i = s.indexOf(":");
		int port = AppORB.DEFAULT_PORT;
		if (i != -1) {
			port = Integer.parseInt(s.substring(i+1));
			s = s.substring(0,i);
		}
		return getAllServers(s,port);
	}

    /**
     * Returns the list reported by that server, or null on any failure, which controlServers
     * treats as no answer.
     */
    private String[] getAllServers(String s, int p) {
    	String[] names = {""};

		int i = s.indexOf(":");
		int j = p;
		if (i != -1) {
			j = Integer.parseInt(s.substring(i+1));
			s = s.substring(0,i);
		}
		try {
			AppURL url = new AppURL("ITP", s, j);
			IAppServerSession session =
				(IAppServerSession)AppORB.proxyOf(serverSessionClass == null ? (serverSessionClass = loadClass("com.hp.ifc.bus.ps.IAppServerSession")) : serverSessionClass,url);//$NON-NLS-1$
			names = session.getAllServers();
		} catch(Exception e) {
			System.out.println("Failed communication with " + s);
			names = null;
		}
		return names;
	}

	/**
	 * Asks each selected server to log its monitor state; a parse failure stops the loop for the
	 * remaining rows.
	 */
	protected void logMonitoredInfo(JTable table) {
        try {
            int[] rows = table.getSelectedRows();
            JTable tableInfo = table;
            String s;
            for(int i = 0; i < rows.length; i++) {
                s = (String)tableInfo.getModel().getValueAt(rows[i], 0);
                int j = s.indexOf(":");
                int port = AppORB.DEFAULT_PORT;
                if(j != -1) {
                    port = Integer.parseInt(s.substring(j+1));
                    s = s.substring(0,j);
                }
                logMonitoredInfo(s,port);
            }
        }
        catch(Exception e) {}
    }

    private void logMonitoredInfo(String host, int port) {
        try {
            AppURL url = new AppURL("ITP", host, port);
            IAppMonitorInfo iamon = (IAppMonitorInfo)AppORB.proxyOf(monitorInfoClass == null ? (monitorInfoClass = loadClass("com.hp.ifc.util.ps.IAppMonitorInfo")) : monitorInfoClass, url);
            iamon.logState();
        } catch(AppException ae) {}
        catch(Exception e) {}
    }

	/**
	 * Proxy interface classes loaded once on first use by loadClass; a missing class becomes a
	 * NoClassDefFoundError.
	 */
	static Class serverSessionClass;
    static Class monitorInfoClass;
	static Class loadClass(String clsName){try{return Class.forName(clsName);}catch(ClassNotFoundException e){throw new NoClassDefFoundError(e.getMessage());}}

}
