/*
 * Tracks scheduled tasks in memory, keyed by their AppTaskManager identifier, and mirrors each one
 * in the store kept by AppScheduledTasksInfoManager. put stamps a task with this server's
 * host:port, can cancel matching tasks on every server, schedules it, persists it and records its
 * identifier. remove and removeByPrimaryKeyValue undo those steps. startup reloads the persisted
 * tasks this server owns, and rescheduleTasks takes over tasks whose owning server cannot be
 * reached.
 */
package com.hp.ifc.util.taskman;

import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.bus.AppServer;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.ev.rules.AppScheduledRuleTask;
import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.AppWorkflowManager;

import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

public final class AppScheduledTasksQueue
	{
	public static final String REVISION = "$Revision: 5 $";
	
	/**
	 * Maps Integer task identifiers to IAppScheduledTask instances and is shared by all the static
	 * methods; each Hashtable call locks the table on its own.
	 */
	private final static Hashtable scheduledTasks = new Hashtable();
	/**
	 * These two and getUrlCurrentServer give the forms a task URL may take when this server owns
	 * it; these two are fixed at class load.
	 */
	private final static String serverFullName = AppSystem.getLocalHostname ()+":"+AppSystem.getServerPort ();
	private final static String serverIpAddress = AppSystem.getLocalIPAddress ()+":"+AppSystem.getServerPort ();
	/**
	 * Caches reachability per host:port URL as a Boolean, so each server is pinged once until
	 * rescheduleTasks clears the cache.
	 */
	private final static Hashtable servers = new Hashtable();

	private static boolean checkServer (String url)
		{
		if (url != null)
			{
			Boolean resultEntry = (Boolean)servers.get (url);
			if (resultEntry != null)
				{
				return resultEntry.booleanValue ();
				}
			// Splits at the first colon: "srv:8080" gives host "srv" and port "8080"; a URL
			// without a colon makes substring throw, and no catch below covers it.
			String host = url.substring (0, url.indexOf (':'));
			String port = url.substring (url.indexOf (':')+1);
			boolean result = false;
			try {
				 
				// A non-numeric port throws NumberFormatException here, which the general catch
				// turns into an unreachable result.
				AppURL myUrl = new AppURL ("ITP", host, (new Integer(port)).intValue());
				IAppServerSession session = (IAppServerSession)
						(AppORB.proxyOf(IAppServerSession.class, myUrl));
				session.ping ();
				result = true;
				}
			catch (AppConnectException e)
				{
				// server not reachable
				}
			catch (UnknownHostException e)
				{
				// host cannot be resolved
				}
			catch (Exception e)
				{
				// any other failure counts as not reachable
				}
			// Failures are cached too, so a server that was down stays marked unreachable until
			// the cache is cleared.
			servers.put (url, new Boolean (result));
			return result;
			}
		return false;
		}

	/**
	 * return current server as host:port.
	 */
	private static String getUrlCurrentServer ()
		{
		return AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort();
		}
	/**
	 * Test only! Rule manager testing.	 */
	public static void main(String[] args)
		{
		System.out.print("Startup...");
		AppServer.main(args);
		// Defaults to ten tasks; both "-count=" and "/count=" are seven characters, hence
		// substring(7).
		int count = 10;
		for (int i=0;i<args.length;i++)
			{
			String arg = args[i].toLowerCase();
			if (arg.startsWith("-count=") || arg.startsWith("/count="))
				{
				String countstr = args[i].substring(7);
				count = (new Integer(countstr)).intValue();
				}
			}
		if (count > 0)
			{
			// Waits 61 seconds after the server starts before creating tasks.
			try{Thread.sleep(61*1000);}catch(Throwable t){}
			System.out.print("Create " + count + " dummy tasks");
			AppCalendar cal = new AppCalendar();
			for (int i=0;i<count;i++)
				{
				AppOID id = AppOIDFactory.create(); 
				AppScheduledTask s = new AppScheduledRuleTask(new AppOID(201L), id, null, null, id, "Dummy task"+i);
				// Each task lands one hour after the previous one, so with the default count the
				// tasks span one to ten hours from now.
				cal.addHours(1L);
				long when = cal.toLong();
				s.setUrl (AppScheduledTasksQueue.getUrlCurrentServer ());
				s.setWhen(when);
				AppScheduledTasksInfoManager.addScheduledTask (AppWorkflowManager.getSystemSession(), s);
				System.out.print(".");
				}
			System.out.println(""+count + " dummy tasks created");
			System.exit(0); // terminate;
			}
		}
	public static final void put(IAppScheduledTask s)
		{
		put (s, false);
		}
	/**
	 * When an entity is modified multiple times, then all modifications must 
	 * be handled on entity state after its very last change. Therefore, when
	 * an entity is scheduled as rule execution, all earlier occurances of the
	 * very same entity must be removed from the list. For this purpose, we must
	 * be able to identify entity as an object.	 */
	public static final void put(IAppScheduledTask s, boolean removePrevious)
		{
		// Always overwrites the owner, so a task put here is owned by this server even if it came
		// from another one.
		s.setUrl (AppScheduledTasksQueue.getUrlCurrentServer());
		if (removePrevious)
			{
			AppOID oid = s.getPrimaryKeyIDValue();
			// Each listed server is asked through its dispatcher to run removeByPrimaryKeyValue
			// with the same three keys; a failure on one server is logged and the loop moves on to
			// the next.
			String serverList[] = AppBusinessManager.getServers();
			if (serverList != null)
				{
				for (int i=0;i<serverList.length;i++)
					{
					String host = serverList[i].substring (0, serverList[i].indexOf (':'));
					String port = serverList[i].substring (serverList[i].indexOf (':')+1);
					if (AppCompilerDirectives.RULEMANAGERDEBUG)
						AppDebug.println("Removing possible tasks on: " + host + ":" + port);
					try {
						AppURL myUrl = new AppURL ("ITP", host, (new Integer(port)).intValue());
						IAppSrvDispatch disp = (IAppSrvDispatch)
								(AppORB.proxyOf(IAppSrvDispatch.class, myUrl));
						String dispClass = AppScheduledTasksQueue.class.getName();
						String methodName = "removeByPrimaryKeyValue";
						Object dispArgs[] = new Object[] {oid, s.getEntityID(), s.getRuleID()};
						disp.invoke(dispClass, methodName, dispArgs);
						}
					catch (AppConnectException e)
						{
						AppLog.log(e);
						}
					catch (UnknownHostException e)
						{
						AppLog.log(e);
						}
					catch (Exception e)
						{
						AppLog.log(e);
						}
					}
				}
			removeByPrimaryKeyValue(oid, s.getEntityID(), s.getRuleID());
			}
		// The identifier comes from scheduling, so it must be set on the task before it is
		// persisted and used as the map key.
		int task = AppTaskManager.global().schedule(s);
		s.setTaskIdentifier (task);
		AppScheduledTasksInfoManager.addScheduledTask (AppWorkflowManager.getSystemSession(), s);
		if (AppCompilerDirectives.RULEMANAGERDEBUG)
			AppDebug.println("PUT: " + task + " " + s);
		scheduledTasks.put(new Integer(task), s);
		}

	public static final void remove(Integer task)
		{
		// The lookup happens before the map entry is dropped, because the persisted record is
		// found through the mapped task.
		AppScheduledTasksInfoManager.removeScheduledTask (AppWorkflowManager.getSystemSession(), (IAppScheduledTask)scheduledTasks.get (task));
		if (AppCompilerDirectives.RULEMANAGERDEBUG)
			AppDebug.println("REMOVE: " + task + " " + scheduledTasks.get(task));
		// An identifier that is not in the map only prints an error and throws nothing.
		if (scheduledTasks.remove(task) == null)
			{
			AppDebug.println("AppScheduledRulesActionQueue ERROR: attempt to remove unmapped object");
			}
		}

	/**
	 * Remove a duplicate entity even if there is multiple modifications scheduled!
	 */
	public static final void removeByPrimaryKeyValue(AppOID primaryKeyValue, AppOID entityID) 
		{
		removeByPrimaryKeyValue (primaryKeyValue, entityID, null);
		}
	/**
	 * A null entityID or ruleID matches any entity or rule, but primaryKeyValue must not be null.
	 * Tasks whose own primary key is null never match. Each match is removed from the store,
	 * cancelled in AppTaskManager and dropped from the map.
	 */
	public static final void removeByPrimaryKeyValue(AppOID primaryKeyValue, AppOID entityID, AppOID ruleID) 
		{
		Enumeration keys = scheduledTasks.keys();
		while (keys.hasMoreElements()) 
			{
			// NoSuchElementException is caught in case the table changes during the enumeration
			try {
				Integer	task = (Integer)keys.nextElement();
				IAppScheduledTask s = (IAppScheduledTask)scheduledTasks.get(task);
				AppOID oid = s.getPrimaryKeyIDValue();
				
				if (oid != null && primaryKeyValue.equals(oid))
					{
					if ((entityID == null || entityID.equals(s.getEntityID())) && (ruleID == null || ruleID.equals(s.getRuleID()))) 
						{
						AppDebug.println("Removing duplicate entity from scheduled rule actions list");
						AppScheduledTasksInfoManager.removeScheduledTask (AppWorkflowManager.getSystemSession(), s);
						AppTaskManager.global().cancel(task.intValue());
						if (AppCompilerDirectives.RULEMANAGERDEBUG)
							AppDebug.println("REMOVE (from put): " + task + " " + scheduledTasks.get(task));
						scheduledTasks.remove(task);
						}
					}
				} catch (NoSuchElementException e) {
						if (AppCompilerDirectives.RULEMANAGERDEBUG) {
							AppDebug.println("The scheduled task has already been removed from the hashtable: " + e.getMessage());
							AppDebug.printStackTrace(e);
						}

				}
			}
		}

	/**
	 * Returns how many tasks were taken over, or null when none were.
	 */
	public static Integer rescheduleTasks ()
		{
		// Passes null to setInfos and clears the reachability cache before the task list is read.
		AppScheduledTasksInfoManager.getSingleton().setInfos (null);
		servers.clear ();
		IAppScheduledTask tasks[] = AppScheduledTasksInfoManager.getScheduledTasks();
		int deletedcount = 0;
		for (int i=0;i<tasks.length;i++)
			{
			IAppScheduledTask task = tasks[i];
			if (task != null)
				{
				try {
					// A task is left alone when its URL is non-empty and either equals all three
					// local forms at once or names a server that answers a ping. Otherwise,
					// including a null or empty URL, the task is removed from the store and put
					// again, which moves it to this server.
					if (task.getURL () != null && task.getURL().length()!=0 && 
						((task.getURL ().equals(getUrlCurrentServer()) && task.getURL ().equals(serverFullName) && task.getURL ().equals(serverIpAddress)) || 
						AppScheduledTasksQueue.checkServer (task.getURL())))
						{
						//do nothing. we will let the scheduler fire the task when needed.
						}
					else
						// !!! clean database entry.
						{
						AppScheduledTasksInfoManager.removeScheduledTask(AppWorkflowManager.getSystemSession(), task);
						put (task);
						deletedcount++;
						}
					}
				catch (Throwable t)
					{
					AppLog.log (t);
					}
				}
			}
		if (deletedcount > 0)
			{
			return new Integer(deletedcount);
			}
		return null;
		}
/**
 * will be executed on system start-up to refill the scheduling mechanism.
 */
	public static void startup (String url)
		{
		// Keeps only tasks whose URL equals url or one of the two local forms; other tasks are
		// dropped through removeInfo.
		IAppScheduledTask tasks[] = AppScheduledTasksInfoManager.getScheduledTasks();
		for (int i=0;i<tasks.length;i++)
			{
			IAppScheduledTask task = tasks[i];
			if (task != null)
				{
				try {
					if (task.getURL () != null && (task.getURL ().equals(url) || task.getURL ().equals(serverFullName) || task.getURL ().equals(serverIpAddress)))
						{
						// Hashtable methods lock on the table itself, so holding it here keeps
						// other threads from using the map until the task is handled.
						synchronized (scheduledTasks)
							{
							boolean passedDate = (task.getWhen() < System.currentTimeMillis());
							if (passedDate)
								{
								// Overdue tasks all get identifier -1 and run at once on the
								// calling thread, so each one replaces the previous -1 entry in
								// the map.
								int id = -1;
								task.setTaskIdentifier (id);
								scheduledTasks.put (new Integer(id), task);
								task.run();
								}
							else // obey the coded date
								{
								// A task still in the future is handed to AppTaskManager, and the
								// identifier it returns becomes the map key.
								int id = AppTaskManager.global().schedule(task);
								task.setTaskIdentifier (id);
								scheduledTasks.put (new Integer(id), task);
								}
							}
						}
					else
						{
						AppScheduledTasksInfoManager.getSingleton().removeInfo(task);
						}
					}
				catch (Throwable t)
					{
					AppLog.log (t);
					}
				}
			}
		}
	}
