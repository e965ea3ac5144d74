package com.hp.ifc.da;

import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.sys.AppServiceProviderInfo;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppSDServerStatus;
import com.hp.ifc.util.IAppSDServerStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.Vector;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
This static class creates and keeps connection pools to the various
database serves (repository, data etc).
It will open a pre defined number of connections to
the database, and serve out connections to blocks requesting it.
If the pool for requested database runs dry, requesters wait until
a connection is returned.

<P>
There is a checker inside the connection manager (called cleanup),
which every 10 minutes closes surplus pooled connections.
*/
public final class AppConnectionPool
{
  /**
   * Whole file: pools are keyed by database id, and a dbId with no configured pool yields a null
   * connection rather than an error.
   */
  public static final String REVISION = "$Revision: 18 $";
  private static AppHashTable mPools = null;
  private static AppConnectionPoolCleaner cleaner = null;
  private static boolean initialized = false;
  private static long maxConnectTryTime = 60000; //milliseconds

  public static Connection getConnection(int dbId)
  {
      Connection conn=null;
      AppDBConnectionPool pool = getPool(dbId);
      if (pool != null) conn = pool.getConnection();
      return conn;
  }

  private static AppDBConnectionPool getPool(int dbId)
  {
      if (!initialized)
        throw new AppException("Programmer error: Make call to AppConnectionPool.iniConnectionPool() first.");

      // Unknown ids return null, which getConnection passes on as a null Connection.
      return (AppDBConnectionPool)mPools.get(new Integer(dbId));
  }

  /*
   * (Re) Initializes connectionpools.
   */
  public static void initConnectionPool()
  {
      AppDBConnectionPool pool;
      Object[] dbIds = AppConnectionInfo.getKeys();

      // Re-initialising replaces the whole table; pools from an earlier call are dropped, not
      // closed.
      mPools = new AppHashTable(dbIds.length);

      for (int i=0;i<dbIds.length;i++)
      {
        pool = new AppDBConnectionPool(((Integer)dbIds[i]).intValue());
        mPools.put(new Integer(pool.dbId), pool);
      }

      // Only one cleaner thread runs; it is restarted only if it never started or has died.
      if (cleaner == null || !cleaner.isAlive())
      {
          AppLog.log("Data Access", "Restart DB Connection Checker");
          cleaner = new AppConnectionPoolCleaner();
          cleaner.start();
      }
      // Set last, so getPool keeps rejecting calls until every pool and the cleaner exist.
      initialized = true;
   }

   public static void setDataProviderInfo()
   {
     try{
     AppDBConnectionPool pool = getPool(AppDBConnectionEnum.repository);
     if(pool!=null)
     {
        // Each of these three lines opens its own pooled connection from the source, bypassing the
        // pool.
        AppServiceProviderInfo.DBMS_Name =((pool.theSource).getPooledConnection()).getConnection().getMetaData().getDatabaseProductVersion();
        AppServiceProviderInfo.driver_name =((pool.theSource).getPooledConnection()).getConnection().getMetaData().getDriverName();
        AppServiceProviderInfo.driver_version =((pool.theSource).getPooledConnection()).getConnection().getMetaData().getDriverVersion();
     }
     }catch(Throwable e)
     {
         AppLog.log("Data Access", e);
     }
  }
  /*
   * AppDBConnectionPool Class
   * private class which knows the finer details of the connections
   * and it's pool.
   */

  private static class AppDBConnectionPool
  implements ConnectionEventListener, IAppSDServerStatus
  {
  private int iConnectionSuccess = 0;
  private int iConnectionWait = 0;

    /**
     * Slots 0..iPooled-1 hold idle connections; a null slot means an empty slot to be filled on
     * demand.
     */
    PooledConnection[] aConn;
    private int iInUse;
    private int iPooled;
    private int maxConnections;
    private int minConnections;
    int dbId;
    AppConnectionInfo info;
    ConnectionPoolDataSource theSource;
    private boolean rollbackWhenReturned;
    private int iMinIndex;

    AppDBConnectionPool(int dbId)
    {
        AppSDServerStatus.getInstance().registerStatusObject(this);

        this.dbId = dbId;
        info = AppConnectionInfo.get(dbId);

        initSource();

        iPooled = 0;
        minConnections = info.getMinConnections();
        maxConnections = info.getMaxConnections();

        // With max 10 and min 3, slots 7..9 get connections, slots 0..6 stay null, and all 10
        // count as pooled.
        aConn = new PooledConnection[maxConnections];

        // keep only min_conn connection around, and dynamically add till max_conn
        //
        // Initialize the pool with min conn
        //
        for (int i = maxConnections - minConnections;
                i < maxConnections;  i++)
            aConn[i] = openConnection();
        // Every slot counts as available; taking a null slot makes getConnection open a new
        // connection.
        iPooled = maxConnections;
        iMinIndex = iPooled;
    }

    private static String convertDbId(int dbId)
    {
      switch (dbId)
      {
       // repository databases
       case 1:
       case 2:
          return "service desk repository";
       // data databases
       case 11:
       case 12:
          return "service desk data";
       default:
       return "unknown data source";
      }
    }

    /** Event listener to handle Connection events from the PooledConnection */
  //
  // ConnectionEventListener interface
  //
  public void connectionClosed(ConnectionEvent event)
  {
    returnConnection((PooledConnection)event.getSource());
  }

  public void connectionErrorOccurred(ConnectionEvent event)
  {
    StringBuffer msg = new StringBuffer(event.getSQLException().getMessage());
    msg.append(" on database connection to ").append(convertDbId(dbId));

    AppLog.log("Data Access", msg.toString());
    dumpConnection((PooledConnection)event.getSource());
    //Throw the exception so the current thread can handle it, it probably
    //is in the wrong state to really do anything
    throw new AppException(msg.toString());
  }

  /*
   * Removes a connection from to pool to free up a slot for a new
   * one in the future.
   *
   * @param con       the pooled connection to drop
   */
  void dumpConnection(PooledConnection con)
  {
    // All slot and counter changes happen under the aConn monitor, the same lock waiters block on.
    synchronized(aConn)
    {
      if (con != null)
      {
        con.removeConnectionEventListener(this);

        //
        // The connection most probably is in a unknown state.
        // Try to fix that by rolling back and closing it.
        // ONLY DO THIS FOR ORACLE DATABASES!!!
        //

        if(rollbackWhenReturned)
        {
          try{
            con.getConnection().rollback();
            con.close();
          }catch(Exception e)
          {
            //
            // Assume the connection is dead.
            //
          }
        }
      };
      // A dropped connection turns its slot back into an empty, available slot and wakes one
      // waiter.
      if(iPooled>=aConn.length)
        AppDebug.println("Invalid connection index in dumpConnection");
      else
      {
        //Get rid of the conn
        aConn[iPooled] = null;
        iPooled++;
      }
      try{
      aConn.notify();
      }catch(java.lang.IllegalMonitorStateException ie)
      {
      }
    };
  }

  protected void finalize()
  {
    AppDebug.println("Unregister AppDBConnectionPool from AppSDServerStatus");

    AppSDServerStatus.getInstance().unregisterStatusObject(this);
  }
  /*
   * Get a connection to the database specified by dbId.
   * This method takes a connection from the pool, waiting until
   * one is available. An empty slot gets a newly opened connection.
   *
   * @return  A connection to the indicated database for exclusive use.
   */
 Connection getConnection()
  {
    // The slot was already taken under the lock, so a call that finally fails must give it back through
    // dumpConnection.
    Connection conn =null;
    PooledConnection pc = null;
    boolean error=false;
    boolean reTry=true;
    StringBuffer err_msg = null;
    int cntRetry=5;
    StringBuffer msg = new StringBuffer("Connection to ");

    msg.append(convertDbId(dbId));

    synchronized(aConn)
    {
      if (iPooled==0) iConnectionWait++; // statistics
      else
        iConnectionSuccess++;

    // Get the connection from the pool,
    // wait if necessary.
      while (iPooled==0)
        try {aConn.wait();} catch(InterruptedException e){}
      // Taking the top slot; iMinIndex records the lowest level the pool has reached.
      pc = aConn[--iPooled];
      if(iPooled<iMinIndex) iMinIndex=iPooled;
    }
    while (reTry)
    {
      try
      {
        // At most five attempts; once a fresh connection has to be opened, there is no further
        // retry.
        error = false;
        if(--cntRetry<=0)
          reTry=false;
        if(pc==null)
        {
          reTry=false; //If the connection isn't ok we don't retry.
          pc = openConnection();
        }
        conn = pc.getConnection();
        conn.setAutoCommit(false);
        //The recommended transaction isolation is read commited
        conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        // The listener is what later sends the connection back through returnConnection when the
        // caller closes it.
        pc.addConnectionEventListener(this); // need this only for PooledConnections
        showWarnings(conn.getWarnings());
        return conn;
      }
      catch (SQLException s)
      {
          err_msg = new StringBuffer().append(s.getErrorCode());
          err_msg.append(": ").append(s.getMessage());
          err_msg.append(", SQL state: ").append(s.getSQLState());
        error = true;
        try {Thread.currentThread().sleep(1000);} catch (Exception e) {} // sleep for 1 second
      }
      catch(AppException ae1)
      {
        msg = new StringBuffer(ae1.getMessage());
        error = true;
        AppLog.log("Data Access", ae1);
      }
      finally
      {
        // An error is retried while retries remain; after the last one the slot is freed
        // and the failure thrown.
        if (!error)
          msg.append(" opened");
        else
        {
          AppLog.log("Data Access", msg.toString());
          if(!reTry)
          {
            dumpConnection(pc);
            msg.append(" failed");
            throw new AppException(msg.toString());
          }
        }
      }
    }

    return conn;
  }

  /*
   * Returns statistics of the poolmanager:
   * - number successes
   * - number did ask before a connection was available
   * - number available
   */
  public String getSDServerStatusInfo()
  {
    return
      "AppDBConnectionPool " + convertDbId(dbId) + ":" +
      "\n\tSuccess: " + iConnectionSuccess +
      "\n\tWaits: " + iConnectionWait +
      "\n\tAvailable Connections: " + iPooled + "";
  }
  /*
   * Creates the pooled data source for the configured SQL dialect.
   */
  private void initSource()
  {
    String driver = "";
    String rdbms = "";

    // Dialect 0 uses the Oracle pool source and rolls back on return; dialect 1 uses the inet
    // source.
    switch (info.getSQLDialect())
    {
      case 1:
        driver = "com.inet.tds.PDataSource"; // Opta SQL driver
        rdbms = "Opta SQL Server JDBC Driver";
        break;
      case 0:
        driver = "oracle.jdbc.pool.OracleConnectionPoolDataSource";
        rdbms = "Oracle Thin JDBC Driver";
        // roll back connections when they go back to the pool
        rollbackWhenReturned=true;
        break;
      default:
        AppLog.log("Data Access", "Unknown SQL dialect, no datasource initialized");
        return;
    }
    try
    {
       Object source = Class.forName(driver).newInstance();

        if (info.getUsername()==null || info.getPassword()==null)
        throw new AppException("No username/password defined for account '"+
                info.getAccountName()+"' (Data user or Repository user)");

      switch (info.getSQLDialect())
      {
        case 1:
          setAttribute(source, "User", info.getUsername());
          setAttribute(source, "Password", info.getPassword());
          setAttribute(source, "ServerName", info.getHost());
          setAttribute(source, "PortNumber", new Integer(info.getPort()));
          // the instance name is optional
          if (info.getInstance()!=null && info.getInstance().length()>0) setAttribute(source, "InstanceName", info.getInstance());
          break;
        case 0:
          setAttribute(source, "User", info.getUsername());
          setAttribute(source, "Password", info.getPassword());

         // An empty host selects the OCI driver with a TNS entry name; otherwise a thin URL of
         // host:port:instance is used.
         if (info.getHost()==null || info.getHost().length()==0)
          {
            // Use OCI for local connections, it uses the TNS connect descriptor (same in tnsnames.ora)
            AppDebug.println("OCI: "+info.getUsername()+"/"+"*****"+"@"+info.getInstance());
            setAttribute(source, "DriverType", "oci8");
            setAttribute(source, "TNSEntryName", info.getInstance());
            rdbms = "Oracle OCI Driver";
          }
          else
          {
            AppDebug.println("THIN: "+info.getUsername()+"/"+"*****"+"@" + info.getHost() + ":" + info.getPort() + ":" + info.getInstance());
            setAttribute(source, "URL", "jdbc:oracle:thin:@" + info.getHost() + ":" + info.getPort() + ":" + info.getInstance() );
          }
          break;
      }
      // If creating or configuring the source fails, theSource stays null and every later open
      // fails.
      theSource = (ConnectionPoolDataSource)source;
    }
    catch(Exception e)
    {
      AppLog.log("Data Access", e);
    }
    AppLog.log("Data Access",
        "Initialized " + rdbms + " DataSource");
  }

  /*
   * Checks that the connection still answers and closes it.
   *
   * @return TRUE on success, FALSE otherwise
   */
  private boolean isOpen(Connection conn)
  {
    try
    {
      // A successful metadata call counts as alive; the logical handle is closed afterwards either
      // way.
      conn.getMetaData().getDatabaseProductVersion();
      conn.close();
      return true;
    }
    catch(Throwable t)
    {
      return false;
    }
  }
  private PooledConnection openConnection()
  {
    PooledConnection ret = null;
    StringBuffer msg = null;
    // Opening runs on a separate thread so a hanging driver cannot block longer than
    // maxConnectTryTime (60000 ms, or 60 s).
    ConnectionOpener opener = new ConnectionOpener(Thread.currentThread());
    String errMsg=null;
    // the opener interrupts this thread when it is done
    boolean timedOut = true;
    Thread t = new Thread(opener);
    t.start();
    // The opener interrupts this sleep when it finishes; sleeping the full time means a timeout.
    try {Thread.currentThread().sleep(maxConnectTryTime);} catch (InterruptedException e){timedOut = false;}
    if(opener.isSuccessfull())
    {
      ret = opener.getResult();
    }
    else
    {
      msg = new StringBuffer("Connection to " + convertDbId(dbId));

      if(!timedOut)
      {
        errMsg=opener.getErrorString();
        if(errMsg!=null)
          throw new AppException(errMsg);
        else
          throw new AppException("Failed to open connection to "+ convertDbId(dbId) +".\r\n" );
      }
      else
      {
        msg.append(" not established within " + (maxConnectTryTime / 1000) +
               " seconds. Database may be inaccessable.");
        AppLog.log("Data Access", msg.toString());
        throw new AppException(new String(msg));
      }
    }
    return ret;
  }
  /*
   * Drops pooled connections that are no longer open and brings
   * the pool back to its minimum size.
   */
  void resetx()
  {
        Vector okConnections = new Vector();
        for(int i=0;i<iPooled;i++)
        {
          try
          {
            if(isOpen(aConn[i].getConnection()))
              okConnections.addElement(aConn[i]);
          }
          catch(SQLException ie)
          {
            throw new AppException(ie.getMessage());
          }
        }
        iPooled = okConnections.size();
        for(int i=0;i<iPooled;i++)
          aConn[i] = (PooledConnection)okConnections.elementAt(i);

        // Assumes iPooled+iInUse stays within aConn's bounds while trimming down to
        // minConnections.
        while (iPooled+iInUse > minConnections)
        {
          try
          {
            if (aConn[iPooled]!=null)
                  aConn[iPooled].close();
          } catch (SQLException se) {}
          aConn[iPooled--] = null;
        }
        // Initialize the pool
        while (iPooled+iInUse < minConnections)
        {
          PooledConnection conn = openConnection();
          if (conn != null) aConn[iPooled++] = conn;
        }
  }
  void returnConnection(PooledConnection con)
  {
    synchronized(aConn)
    {

      con.removeConnectionEventListener(this);

      if(rollbackWhenReturned)
      {
        //
        // Return the thing to the pool. Be sure it doen't have any uncommited transactions.
        //
        try{
          con.getConnection().rollback();
        }catch(Exception e)
        {
          //Exception, could be the connection is dead.
        }
      }
      // Assumes the number of connections returned never exceeds the number taken; otherwise this
      // overruns the array.
      aConn[iPooled++] = con;
      try{
      aConn.notify();
      }catch(java.lang.IllegalMonitorStateException ie){}
    }
  }
  private void setAttribute(Object obj, String attribute, Integer value)
  throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
  {
    String attr = "set" + attribute;
    // Integer values are matched to a setter taking primitive int, such as setPortNumber(int).
    Method method = obj.getClass().getMethod(attr, new Class[]{int.class});

    method.invoke(obj, new Object[]{value});
  }

  private void setAttribute(Object obj, String attribute, String value)
  throws NoSuchMethodException, IllegalAccessException, InvocationTargetException
  {
    String attr = "set" + attribute;
    // String values are looked up by their runtime class, so only setX(String) setters match.
    Method method = obj.getClass().getMethod(attr, new Class[]{value.getClass()});

    method.invoke(obj, new Object[]{value});
  }
  /*
   * test method for displaying what's in the pool.
   */
  void showStatus()
  {
    System.out.println("\r\nPool status:\r\n");
    System.out.println("Connections in the pool : "+iPooled);
  }
  /*
   * Logs the given SQL warnings.
   */
   void showWarnings(SQLWarning sqlwarn)
   {
    StringBuffer msg = null;
    while (sqlwarn!=null)
    {
      msg = new StringBuffer().append(sqlwarn.getErrorCode());
      msg.append(": ");
      msg.append(sqlwarn.getMessage());
      msg.append(", SQL state: ").append(sqlwarn.getSQLState());

      AppLog.log("Data Access", msg.toString());
      sqlwarn = sqlwarn.getNextWarning();
    }
  }
/**
 * Opens one connection on its own thread and reports the result back to the waiting parent.
 */
private class ConnectionOpener implements Runnable
{
  private Thread parent = null;
  private PooledConnection pooledConnection = null;
  private String errorString = null;
  private boolean successfull = false;

  public ConnectionOpener(Thread parent)
  {
    this.parent = parent;
  }

  public String getErrorString()
  {
    return errorString;
  }

  public PooledConnection getResult()
  {
    return pooledConnection;
  }

  public boolean isSuccessfull()
  {
    return successfull;
  }

  public PooledConnection openConnection()
  {

    PooledConnection con = null;
    StringBuffer msg = new StringBuffer("Connection to ");

    msg.append(convertDbId(dbId));

    try
    {
      con =theSource.getPooledConnection();
      msg.append(" was added to the pool");
      if(AppCompilerDirectives.DADEBUG)AppDebug.println(msg.toString());
    }
    catch(SQLException e)
    {
     errorString ="Failed to open connection to "+ convertDbId(dbId) +". \n" + e.getMessage();
     msg.append(" was not added to the pool because of "+e.getMessage());
     AppLog.log("Data Access", msg.toString());
    }
    catch(Throwable e)
    {
      errorString ="Failed to open connection to "+ convertDbId(dbId) +". \n" + e;
      msg.append(" was not added to the pool because of "+e);
      AppLog.log("Data Access", msg.toString());
    }
    return con;
  }

  public void run()
  {
    pooledConnection = openConnection();
    if(pooledConnection != null)
      successfull = true;
    // Interrupting the parent wakes it early; without this the caller always waits the full
    // timeout.
    parent.interrupt();
  }

}
  } // End of AppDBConnectionPool

  private static class AppConnectionPoolCleaner extends Thread
  {
    volatile boolean checkPool = true;

    public void run()
    {
      setName("Connectionpool Cleaner");
      //
      // Every 10 minutes the cleaner closes the surplus (not used)
      // connections in the pool, keeping min_conn slots around.
      //
      while(checkPool)
      {
        // The cleaner wakes every 600000 ms, which is 10 minutes; an interrupt stops it for good.
        try {Thread.currentThread().sleep(600000);}
        catch(Exception sle)
        {
          //
          // Interrupted while sleeping: stop the cleaner.
          //
          break;
        }
        Object[] dbs = mPools.getValueList();
        AppDBConnectionPool pool = null;
        for (int i=0;i<dbs.length;i++)
        {
          pool = (AppDBConnectionPool)dbs[i];

          synchronized(pool.aConn)
          {
            //If we have more conn in the pool then allows, close some of them
            int n_max = pool.maxConnections;
            int n_min = pool.minConnections;
            int maxToDump = n_max-n_min;
            // Closes up to max-min of the lowest idle slots; with max 10, min 3 and 8 pooled,
            // slots 0..6 are closed and only slot 7 keeps a connection.
            for(int j=0;j<maxToDump && j< pool.iPooled;j++)
            {
              if(pool.aConn[j] != null)
              {
                try{pool.aConn[j].close();}catch(SQLException e){}
                // Nulled slots stay counted in iPooled, so a later getConnection that takes one
                // reopens it.
                pool.aConn[j] = null;
              }
            }
          }
        }
      }
    }
  }
}
