/*
 * Queues agent jobs, each a host name paired with an action, and delivers them from background
 * threads to remote agents through ITP proxies. Callers enqueue through the appAgentActionDispatch
 * overloads; the template overload first gathers the attributes its enabled actions need into one
 * selection, completes it once, and then builds command lines, sends e-mail or updates data.
 * startup must run before anything queued is delivered: it sets _running and starts a delivery
 * thread, an hourly thread that drops parked failed jobs after their 24-hour expiry, and a
 * multicast listener that requeues a host's parked jobs when its agent announces itself. Counters
 * of handled and failed jobs feed the server status text.
 */
package com.hp.ifc.ev.ag;

import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.ev.ag.ps.IAppAgentMain;
import com.hp.ifc.ev.ag.ps.IAppAgentManager;
import com.hp.ifc.ev.rul.AppEvaluationEngine;
import com.hp.ifc.ev.rules.AppExecuteCmdLine;
import com.hp.ifc.ev.tmpl.AppExecuteUpdateData;
import com.hp.ifc.ev.tmpl.AppSendTemplateEmail;
import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.net.AppConnectIOException;
import com.hp.ifc.net.AppRemoteException;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.net.itp.AppItpRequestHandler;
import com.hp.ifc.net.tcp.AppEndPoint;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.rep.rul.AppActionTemplateInfo;
import com.hp.ifc.rep.rul.AppUpdateDataTemplateInfo;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppLogWriter;
import com.hp.ifc.util.AppQueue;
import com.hp.ifc.util.AppSDServerStatus;
import com.hp.ifc.util.IAppSDServerStatus;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.wf.AppWorkflowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *  AppAgentManager is a singleton class used to invoke agent actions.
 */
public final class AppAgentManager implements IAppAgentManager, IAppSDServerStatus {

    // our singleton agent manager instance
  private static AppAgentManager _self = null;

  // nobody should ever alter _running from outside ...
  private static boolean _running = false;

    // all information about jobs to execute ends up in one of these queues
  private static AppQueue _jobQueue = null;

  // failed jobs are put in a heap
  private static Hashtable _failedJobHeap = null;

    // our message service
  private static AppEndPoint _endPoint = null;
    
    // host name
  private static String _myHostName = null;

  /**
   * Log context for the AppLog entries here; two catch blocks further down pass the same text as a
   * literal.
   */
  private static final String _context = "Agent Manager";

  /**
   * Stays 0 until startup assigns it, so getPort reports 0 before then.
   */
  private static int _port = 0;

  /**
   * Incremented in the delivery thread's finally block, so it counts every job taken off the
   * queue, whether it was delivered, parked as failed, dropped after an unexpected error or
   * skipped for a blank host.
   */
  private static int _handledJobs = 0;

  /**
   * Counts additions to the failed heap, so a requeued job that fails again is counted a second
   * time.
   */
  private static int _failedJobs = 0;

  private static final String REVISION = "$Revision: 64 $";

    static {
      // Runs once when the class loads; the queue, the failed-job table and the host name are set
      // before the singleton registers, because getStats reads the table. A failure is only
      // printed to the agent debug output, and the fields not yet assigned stay null.
      try {
        AppLogWriter.logContext(_context);
            _jobQueue = new AppQueue();
            _failedJobHeap = new Hashtable();
        // Used as the target host whenever a dispatch names no host or "localhost".
        _myHostName = AppSystem.getLocalHostname();
        AppLog.log(_context, "Starting agent manager on "
                   + _myHostName);
            _self = new AppAgentManager();
            // finalize undoes this registration.
            AppSDServerStatus.getInstance().registerStatusObject(_self);
        } catch (Throwable t) {
        AppAgentDebug.println(t);
      }
    }

  // keep a failed job for 24 hours
  private static void addFailedJob(Job job) {
    // set the expiration date for this job
    job.setExpiry(System.currentTimeMillis() + 86400000L); // 24 hours

    // Parked jobs are grouped in one Vector per host name, so requeueJobs can fetch a host's whole
    // list at once; holding the table lock keeps this from interleaving with the hourly cleanup
    // sweep.
    synchronized(_failedJobHeap) {
      Vector heap = (Vector)_failedJobHeap.get(job.getHostName());
      if (heap == null) {
        heap = new Vector();
        _failedJobHeap.put(job.getHostName(), heap);
      }
      heap.addElement(job);
    }
    AppAgentDebug.println("Added job " + job +
                          " to failed job heap");
    // Example: a job that fails, is requeued and fails again raises this counter by 2.
    _failedJobs++;
  }

  /**
   * Runs only if the collector finalizes the instance, which cannot happen while the static _self
   * still refers to it.
   */
  protected void finalize() {
      AppSDServerStatus.getInstance().unregisterStatusObject(this);
    AppLog.log(_context, "Stopped agent manager on "
               + _myHostName);
  }

  /**
   * Implement the IAppSDServerStatus method and return the AppAgentManager info.
   */
  public String getSDServerStatusInfo() {
    // The status text is the one built by getStats.
    return getStats();
  }

  // the statistics.. pretty primitive for now..
  private String getStats() {
    // Example: with 5 handled jobs, 2 failed ones and host "a" holding 2 parked jobs, the text
    // ends with the line "\t\ta: 2".
    StringBuffer sb = new StringBuffer();
    sb.append("Agent manager statistics:\n");
    sb.append("\tAmount of handled jobs: " + _handledJobs + "\n");
    sb.append("\tAmount which where failed jobs: " + _failedJobs + "\n");
    sb.append("\tAmount of jobs in failed job queue for agent on: \n" + getNrOfFailedJobsInQueue());

    return sb.toString();
  }

  private StringBuffer getNrOfFailedJobsInQueue() {
    StringBuffer sb = new StringBuffer();
    int count = 0;
    // Enumerates a snapshot of the keys so concurrent additions or removals do not disturb the
    // loop; the clone is shallow, so the per-host Vectors are shared and their sizes are current.
    Hashtable tmpHash = (Hashtable)_failedJobHeap.clone();
    Enumeration iter = tmpHash.keys();
    while(iter.hasMoreElements()) {
      Object key = iter.nextElement();
      count = ((Vector)tmpHash.get(key)).size();
      sb.append("\t\t" + key.toString() + ": " + count + "\n");
    }
    tmpHash = null;
    return sb;
  }

  /**
   * True from startup until shutdown clears the flag.
   */
  public static boolean isActive() {
    return _running;
  }

  public static int getPort() {
    return _port;
  }

  /**
   * Each call starts a new set of the three threads below; it also raises the debug flag when the
   * AGENTDEBUG directive is on.
   */
  public static synchronized void startup() throws IOException {

    // set the agent debug compile directive
    if (AppCompilerDirectives.AGENTDEBUG) {
      AppAgentDebug.setDebug(AppCompilerDirectives.AGENTDEBUG);
    }

    // start the ITP message service if we are in 2-tier mode/client mode
    if (AppSystem.is2Tier()) {
      // In 2-tier mode both client connection bounds are lifted to Integer.MAX_VALUE and an ITP
      // end point with its own thread group and request handler is started.
      AppORB.setMinMaxClientConnections(Integer.MAX_VALUE, Integer.MAX_VALUE);
      _endPoint = new AppEndPoint(new ThreadGroup("ITP Service"),
                                         new AppItpRequestHandler());
      _endPoint.start();
      AppAgentDebug.println("AppAgentManager: running in 2-tier mode, ITP Service started");
    }
    
    // Must be set before the threads start, since each loop tests it; shutdown clears it, but a
    // loop only notices after its blocking call (waitObject, sleep or receive) returns.
    _running = true;
    // Same port as the agent URLs and the multicast socket below.
    _port = 50998;

    // job queue monitor
    new Thread(new Runnable() {
      public void run() {
        AppLog.log(_context, "Job queue monitor starting.");
        while (_running) {
          Job job = null;
          try {
            // Blocks until a job is queued; jobs queued before startup are waiting here already.
            job = (Job)_jobQueue.waitObject();
          } catch (InterruptedException ie) {
          }
          String host = job.getHostName();
          AppAgentAction action = job.getAction();
          AppRemoteException rex = null;

          // One AppARM transaction per job, named "sendToAgent" plus the host, and stopped in
          // finally whatever the outcome.
          AppARM arm = new AppARM("sendToAgent" +host);
          arm.initTransaction();
          arm.startTransaction();
          try {
            // A null or blank host means no delivery: the job counts as handled but is not parked
            // as failed.
            if ((host != null) && (host.trim().length() != 0)) {
              // Before sending, the action is given a URL naming this host and the port from the
              // server settings' "itp" subgroup, falling back to AppORB.DEFAULT_PORT.
              action.setURL(new AppURL("ITP", 
                                 AppSystem.getLocalHostname(),
                                 AppSettings.getServerSettings()
                                 .getSubGroup("itp")
                                 .getPropertyAsInt("port", AppORB.DEFAULT_PORT)));
              AppURL url = new AppURL("ITP", 
                                      host,
                                      50998);
              // The agent is reached on the fixed agent port through an IAppAgentMain proxy, and
              // execute is the remote call.
              IAppAgentMain proxy = (IAppAgentMain)AppORB.proxyOf(IAppAgentMain.class, url);
              proxy.execute(action);
            }
          } catch (AppRemoteException ex) {
            // A remote failure parks the job for 24 hours so the multicast listener can requeue it
            // when the agent reappears.
            rex = ex;
            addFailedJob(job);
            if (AppCompilerDirectives.AGENTDEBUG) {
              AppAgentDebug.println(rex);
            }

            // Only connection failures are logged: AppConnectIOException, or an
            // AppConnectException whose detail is not a ConnectException with the message
            // "Connection refused", reads as a switched-off machine; that exact message reads as
            // no agent running. Other remote exceptions are parked silently.
            if (rex instanceof AppConnectIOException) {
              AppLog.log(_context, action.getInfoString() +
                         ": not responding (machine switched off?).");
            } else if (rex instanceof AppConnectException) {
              if(rex.getDetail() instanceof ConnectException) {
                if(rex.getDetail().getMessage().equals("Connection refused")) {
                  AppLog.log(_context, action.getInfoString() +
                             ": not responding (no agent running?).");
                } else {
                  AppLog.log(_context, action.getInfoString() +
                             ": not responding (machine switched off?).");
                }
              } else {
                AppLog.log(_context, action.getInfoString() +
                           ": not responding (machine switched off?).");
              }
            }
          } catch (UnknownHostException uhe) {
            // An unresolvable host is parked too, though requeueing only happens if an agent with
            // that same name announces itself.
            addFailedJob(job);
            AppLog.log(_context, action.getInfoString() +
                       ": not a valid host.");
          } catch (Throwable t) {
            // Any other error is only printed to the debug output; the job is not parked and
            // cannot be requeued.
            AppAgentDebug.println(t);
          } finally {
            arm.stopTransaction();
            _handledJobs++;
          }
        }
      }
    }, "AgentManager job queue monitor"
      ).start();

    // Failed jobs monitor
    new Thread(new Runnable() {
      public void run() {
        AppLog.log(_context, "Starting monitor for failed or expired jobs.");
        // Cleanup runs at minimum priority.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        while (_running) {

          // every hour walk the failed job heap and clean up expired failed jobs
          synchronized(_failedJobHeap) {
            // Sweeps under the table lock. Example: a job parked at time T expires at T +
            // 86,400,000 ms, but with hourly sweeps it can stay parked up to an hour past that.
            Enumeration hosts = _failedJobHeap.keys();
            while (hosts.hasMoreElements()) {
              Object o = hosts.nextElement();
              Vector v = (Vector)_failedJobHeap.get(o);
              if (!v.isEmpty()) {
                Enumeration jobs = v.elements();
                while (jobs.hasMoreElements()) {
                  Job job = (Job)jobs.nextElement();
                  if (job.getExpiry() < System.currentTimeMillis()) {
                    v.removeElement(job);
                    AppAgentDebug.println("Removed job " + job + " from failed job heap");
                  }
                }
              }

              // Empty host lists are dropped so getStats lists only hosts that still hold parked
              // jobs.
              if (v.isEmpty()) {
                // delete the entire heap for a host if the list of jobs
                // for that host has been cleaned out
                _failedJobHeap.remove(o);
              }
            }
          }
          // An interrupt only cuts the wait short; the loop then sweeps again if still running.
          try {
            // sleep for an hour
            Thread.sleep(3600000L); // 1 hour
          } catch (InterruptedException ie) {
          }
        }
      }
    }, "AgentManager failed job queue monitor").start();

    // a thread listening for multicast announcements from agents
    new Thread(new Runnable() {
      public void run() {
        AppLog.log(_context, "Starting multicast listener.");

        // don't steal CPU
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // start by building the multicast socket and joining the agents' group
        InetAddress address = null;
        try {
          // If resolution fails the address stays null and joinGroup below fails.
          address = InetAddress.getByName("234.98.227.65");
        } catch (UnknownHostException uhe) {
          // nop
        }

        MulticastSocket socket = null;
        try {
          // Bound to the same port used for agent URLs.
          socket = new MulticastSocket(50998);
          socket.joinGroup(address);

          DatagramPacket packet;
          // A one-byte buffer means only the first byte of each datagram is inspected; any longer
          // payload is discarded by receive.
          byte[] buf = new byte[1];
          packet = new DatagramPacket(buf, buf.length);

          while (_running) {
            socket.receive(packet);

            // A first byte of 0 is treated as an agent announcement; every other value is ignored.
            switch (buf[0]) {
            case 0:
              // requeueJobs matches this name by exact string equality against the name used when
              // the job was dispatched, so the reverse lookup must produce that same name for
              // parked jobs to be found.
              String hostname = packet.getAddress().getHostName();
              AppLog.log(_context, "Agent on " + hostname + " detected");

              // wait for the agent to come online
              try {
                // The listener itself sleeps, so announcements arriving during these 20 seconds
                // wait in the socket buffer.
                Thread.sleep(5000L + 15000L); // 20 seconds
              } catch (InterruptedException ie) {
                // nop
              }

              // try to requeue failed jobs
              requeueJobs(hostname);
              break;
            default:
              // do nothing
              break;
            }
          }
        } catch (IOException ioe) {
          // An IOException from creating, joining or receiving ends the listener thread for good.
          AppLog.log(_context, "Multicast listener thread failed to start: IOException: "
                     + ioe.getMessage());
        }
      }
    }, "AgentManager multicast listener").start();

    AppLog.log(_context, "Started.");
  }

  // implementation of IAppAgentManager interface
  public byte[] loadClassData(String className)
    throws ClassNotFoundException
  {
    // Finds a class file's bytes by walking this JVM's class path in order; the first directory or
    // archive holding the class wins.
    String separator;
    char next;
    String classpathSeparator;
    String classpath;
    String classfileName;
    int classfileSize;
    ByteArrayOutputStream baos = null;

    separator = System.getProperty("file.separator");
    next = separator.charAt(0);
    classpathSeparator = System.getProperty("path.separator");
    classpath = System.getProperty("java.class.path");
    // Example: "com.x.Foo" becomes "com/x/Foo.class" where the file separator is "/", or
    // "com\x\Foo.class" where it is "\".
    classfileName = className.replace('.', next) + ".class";
    StringTokenizer st = new StringTokenizer(classpath, classpathSeparator);
    while (st.hasMoreTokens()) {
      String elt = st.nextToken();
      // Strips a trailing separator so the joined path does not double it.
      if (elt.endsWith(separator)) {
        elt = elt.substring(0, elt.length() - separator.length());
      }
      File p = new File(elt);
      InputStream is = null;
      // Directories are read as plain files; any other entry is opened as a zip or jar archive.
      if (p.isDirectory()) {
        try {
          String name = elt + separator + classfileName;
          try {
            is = new FileInputStream(name);
          } catch (FileNotFoundException fnfe) {
            AppAgentDebug.println(fnfe);
            // A directory without the file is not an error; the search moves on to the next entry.
            continue;
          }
          // available() only presizes the buffer, with a floor of 1024 bytes; the copy loop still
          // reads to end of stream.
          classfileSize = is.available();
          if (classfileSize < 1024)
            classfileSize = 1024;
          baos = new ByteArrayOutputStream(classfileSize);
          int bytes_read = 0;
          byte[] buf = new byte[1024];
          while ((bytes_read = is.read(buf)) != -1) {
            baos.write(buf, 0, bytes_read);
          }
          is.close();
          break;
        } catch (IOException ioe) {
          // A read error on a file that was found stops the whole search.
          throw new ClassNotFoundException("error opening file "
                                           + p.toString());
        }
      } else {
        try {
          ZipFile zipfile = new ZipFile(p);
          // Zip entry names always use '/', whatever the platform's file separator.
          ZipEntry ze = zipfile.getEntry(className.replace('.', '/') + ".class");
          if (ze != null) {
            is = zipfile.getInputStream(ze);
            classfileSize = is.available();
            if (classfileSize < 1024)
              classfileSize = 1024;
            baos = new ByteArrayOutputStream(classfileSize);
            int bytes_read = 0;
            byte[] buf = new byte[1024];
            while ((bytes_read = is.read(buf)) != -1) {
              baos.write(buf, 0, bytes_read);
            }
            is.close();
            zipfile.close();
            break;
          }
          // Archive without the entry: close it and try the next class path element.
          zipfile.close();
        } catch (IOException ioe) {
          // Missing class path elements are skipped, but an existing file that cannot be read as a
          // zip aborts with ClassNotFoundException.
          if (!p.exists()) {
            AppAgentDebug.println(ioe);
            continue;
          }
          throw new ClassNotFoundException("error opening zipfile "
                                           + p.toString());
        }
      }
    }
    // No class path element held the class.
    if (baos == null) {
      throw new ClassNotFoundException("error loading class " + className);
    }
    return baos.toByteArray();
  }

  /**
   * Non-empty result text goes to the debug output; a nonzero result code is also written to the
   * log.
   */
  public void actionResult(AppAgentActionResult res) {
    if ((res.toString() != null) && (!res.toString().equals(""))) {
      AppAgentDebug.println(res.toString());
    }

    if (res.result() != 0) {
      AppLog.log(_context, res.toString());
    }
  }

  /**
   * Moves a host's parked jobs back onto the job queue; any that fail again are parked anew with a
   * fresh 24-hour expiry.
   */
  private static void requeueJobs(String hostname) {
    // try to find and re-run failed jobs
    if (_failedJobHeap.containsKey(hostname)) {
      int counter = 0;
      Enumeration jobs = ((Vector)_failedJobHeap.get(hostname)).elements();
      while (jobs.hasMoreElements()) {
        Job job = (Job)jobs.nextElement();
        if (job.getHostName().equals(hostname)) {
          _jobQueue.put(job);
          counter++;
          // The host's entry leaves the table here, but the loop keeps walking the Vector obtained
          // before the loop started.
          _failedJobHeap.remove(hostname);
        }
      }
      // Example: a counter of 1 logs "Requeued 1 command", a counter of 3 logs "Requeued 3
      // commands".
      AppLog.log(_context,
                 "Requeued " + counter + " command" + ((counter == 1) ? "" : "s") +
                 " for agent on " + hostname);
    }
  }

  /**
   * A caller naming its host triggers a requeue of that host's parked jobs before the server list
   * is fetched; the list is returned only in 3-tier mode, otherwise null.
   */
  public String[] getServers(String hostname) { 
    // reused the method to re-queue jobs
    requeueJobs(hostname);
    AppBusinessManager.Ping();
    String[] result = AppBusinessManager.getServers();
    // servers are only reported in 3-tier mode
    return AppSystem.is3Tier() ? result : null;
  }

  /**
   * Only clears the flag; each thread exits after its current blocking call returns.
   */
  public static synchronized void shutdown() {
    _running = false;
  }

  /**
   * Execute all the enabled actions for a template.
   * @param query      the query to extract values from for the action parameters
   * @param map        the map to extract values from for the action parameters
   * @param actionTmpl the template's actions
   * @param sessionId  the session id for session specific information
   *                   for attributes
   * @param indInstOID the OID passed on to update data actions
   */
  public static void
      appAgentActionDispatch(AppQuery query, 
                             AppMap map,
                             AppActionTemplateInfo[] actionTmpl,
                             int sessionId,
                             AppOID indInstOID) {

    // Works in two passes: the first collects every attribute needed by the enabled templates into
    // sel and cmdsIdx, completeAttributes fills them once, and the second pass reads the values
    // through map while it runs the actions.
    final AppAttributeSelection sel = new AppAttributeSelection();
    final AppVector cmdsIdx = new AppVector();

    for (int i = 0; i < actionTmpl.length; i++) {
      // Disabled templates are skipped in both passes.
      if(actionTmpl[i].getEnabled() == false){
          continue;
      }else{
          switch(actionTmpl[i].getActionTemplateType()){
          case 1: // command line
              AppSmartLinkParameterInfo[] params = (actionTmpl[i]).getParams(); 
              AppSmartLinkParameterInfo[] hostNameEx = (actionTmpl[i]).getHostNameEx(); 
              // First collect the attributes used in the command and host name parameters
              for (int j = 0; j < params.length; j++) {
                  /* Attributes */
                  AppOID[] attribute = params[j].getAttribute();
                  // A null attribute means the parameter contributes only its literal pre and post
                  // text.
                  if(attribute != null){
                      AppEvaluationEngine.lookupValue(attribute, sel, cmdsIdx, query, map);
                  } 
              }
              for (int j = 0; j < hostNameEx.length; j++) {
                  /* Attributes */
                  AppOID[] attribute = hostNameEx[j].getAttribute();
                  if(attribute != null){
                      AppEvaluationEngine.lookupValue(attribute, sel, cmdsIdx, query, map);
                  } 
              }
              break;
          case 2: // send e-mail
              AppSendTemplateEmail.addParamsToSelect(actionTmpl[i].getEmailTemplateInfo(), sel, cmdsIdx, query, map);
              break;
          case 3: // update data
              AppExecuteUpdateData.addParamsToSelect(actionTmpl[i].getUpdateDataTemplateInfos(), sel, cmdsIdx, query, map);             
              break;              
          default:
              // do nothing !!!!
          }
      }       
    }
    
    //if there are attributes to fill in
    //obtain values from model, from query or from result envelope
    if (sel.getSize() > 0)
     AppEvaluationEngine.completeAttributes(sel, cmdsIdx, query, map);

    for(int i = 0; i< actionTmpl.length; i++) {
        if(actionTmpl[i].getEnabled() == false){
            continue;
        }else{
            switch(actionTmpl[i].getActionTemplateType()){
            case 1: // command line
                // Example: application "run" with one parameter whose pre text is "-f ", value "x"
                // and post text "" gives "run -f x"; with no parameters the command is just the
                // application, with no trailing space.
                StringBuffer cmd = new StringBuffer(actionTmpl[i].getApplication());
                AppSmartLinkParameterInfo[] params = (actionTmpl[i]).getParams();
                StringBuffer hostExec = new StringBuffer();
                AppSmartLinkParameterInfo[] hostNameEx = (actionTmpl[i]).getHostNameEx(); 
                                
                for(int j = 0; j < params.length; j++) {
                    if(j == 0) {
                        cmd.append(" ");
                    }
                    try {
                        cmd.append(params[j].getPreText());
                    } catch (NullPointerException ne) {
                        // ignore  
                    }
                    
                    try {
                        // The value is turned into text with the attribute info of the last OID in
                        // the path and the given session; a NullPointerException anywhere here
                        // drops only the value and keeps the surrounding text.
                        AppOID[] attsStr = params[j].getAttribute();
                        Object o = map.getValue(attsStr); 
                        // Line breaks in a value become spaces, so a multi-line value stays on one
                        // command line.
                        cmd.append(removeReturns(AppObjectModel
                                                 .getAttributeInfo(attsStr[attsStr.length -1])
                                                 .valueToString(AppWorkflowManager.getSession(sessionId), o)));  
                    } catch (NullPointerException ne) {
                        // ignore  
                    }
                    
                    try {
                        cmd.append(params[j].getPostText());
                    }  catch (NullPointerException ne) {
                        // ignore  
                    }               
                }
                
                // The host text is built like the command but with no leading space and no
                // line-break removal.
                for (int j = 0; j < hostNameEx.length; j++) {
                    try {
                        hostExec.append(hostNameEx[j].getPreText());
                    } catch (NullPointerException ne) {
                        // ignore  
                    }   
                    
                    try {
                        AppOID[] hostAtts = hostNameEx[j].getAttribute();
                        Object hostObj = map.getValue(hostAtts);
                        hostExec.append(AppObjectModel.getAttributeInfo(hostAtts[hostAtts.length -1])
                                        .valueToString(AppWorkflowManager.getSession(sessionId), hostObj));
                    } catch (NullPointerException ne) {
                        // ignore  
                    }
                    
                    
                    try {
                        hostExec.append(hostNameEx[j].getPostText());
                    } catch (NullPointerException ne) {
                        // ignore  
                    }               
                }
                
                try {
                    // Runtime errors while queuing are logged so the remaining templates still
                    // run.
                    appAgentActionDispatch(hostExec.toString(), new AppAgentActionCmdLine(cmd.toString()));
                }
                catch (RuntimeException r) {
                    AppLog.log("Agent Manager", r);
                }    
                break;
            case 2: // send e-mail
                AppSendTemplateEmail.SendEmail(actionTmpl[i].getEmailTemplateInfo() , map, sessionId);
                break;
            case 3: // update data
                AppUpdateDataTemplateInfo[] uDTI = actionTmpl[i].getUpdateDataTemplateInfos();
                // The primary key is taken from the query before the update runs.
                AppExecuteUpdateData.setPrimaryKey(query);
                AppExecuteUpdateData.execute(uDTI, map, sessionId, indInstOID);                
                break;
            default:
                // ignore
            } // End of switch
        }        
    } 
  }
  
    /**
     * Dispatch an AppAgentActionCmdLine to a host.
     *
     * @param  logEnabled      true if logging should be done for the event type
     * @param  execCmdInfo     rule action information
     * @param  parentRuleName  rule name or macro name from which the agent job
     *                         is dispatched to build a meaningful error string
     */
    public static void appAgentActionDispatch(boolean logEnabled,
                                              AppRuleCmdExecInfo execCmdInfo, 
                                              String parentRuleName) {
        // Host and command line both come from the rule's command information.
        String hostStr = AppExecuteCmdLine.getHostString(execCmdInfo);
        String cmdLine = AppExecuteCmdLine.getCommandLine(execCmdInfo);
        try {
            if (logEnabled && (execCmdInfo != null)) {
                AppLog.log(_context, "Rule:" + parentRuleName + ", " +
                           execCmdInfo.toStringEx() + " host: " + hostStr +
                           " command: " + cmdLine);
            }

            // The action text names the rule, its details and the target host so failure messages
            // can identify where the job came from.
            appAgentActionDispatch(hostStr, new AppAgentActionCmdLine(cmdLine,
                                                                      "Rule: "
                                                                      + parentRuleName
                                                                      + execCmdInfo.toStringEx()
                                                                      + " Agent: " + hostStr));
        } catch (RuntimeException r) {
            AppLog.log("Agent Manager", r);
        }
    }

  /**
   * Only queues the job and returns; delivery happens later on the monitor thread, and failures
   * appear only in the log.
   */
  public static void appAgentActionDispatch(String hostname,
                                            AppAgentAction action)
  {
    String host = hostname;

    // A null host or "localhost" resolves to this manager's own host name; any other name is
    // expanded to its fully qualified form, which becomes the job's host key.
    if (hostname != null && !hostname.equals("localhost")) {
      host = AppSystem.getFullyQualifiedHostName(hostname);
    } else { // locally
      host = _myHostName;
    }

    _jobQueue.put(new Job(host, action));
  }
  

  /**
   * Replaces each line break with one space; "\r\n" is handled first so a CRLF pair yields one
   * space, not two. Example: "a\r\nb\nc" becomes "a b\nc" after the first pass and "a b c" after
   * the second.
   */
  private static String removeReturns(String source) {
      // define what we count as different line delimiters
      String[] delim = {"\r\n", "\n", "\r"};
      String newSource = null;

      for (int i=0; i< delim.length; i++) {
          while (source.indexOf(delim[i]) >= 0) {
              // found one
              newSource = source.substring(0,source.indexOf(delim[i])) + " " + 
                    source.substring(source.indexOf(delim[i]) + delim[i].length()); 
              source = newSource;
          }
      }

      return source;
  }

  /**
   * A queued or parked unit of work: the target host, the action and an expiry time that matters
   * only while parked.
   */
  private static class Job
  {
    private String _hostName;
    private AppAgentAction _action;
    private long _expiry;

    protected Job(String hostName, AppAgentAction action, long expiry) {
      _hostName = hostName;
      _action = action;
      _expiry = expiry;
    }

    protected Job(String hostName, AppAgentAction action) {
      // Expiry 0 marks a job that has not been parked; addFailedJob sets the real value.
      this(hostName, action, 0L);
    }

    protected String getHostName() {
      return _hostName;
    }

    protected AppAgentAction getAction() {
      return _action;
    }

    protected long getExpiry() {
      return _expiry;
    }

    protected void setExpiry(long expiry) {
      _expiry = expiry;
    }

    public String toString() {
      // For a job never parked the expiry prints as the epoch date.
      return "Job(" + _hostName + ", " + _action + ", Expires: " + new Date(getExpiry()) + ")";
    }
  }
}
