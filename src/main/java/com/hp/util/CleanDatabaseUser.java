package com.hp.util;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.sys.AppSystem;

/**
 * drop all Objects and constraints in a user in the database,
 * choosing the cleaner by the SQL dialect of the data connection.
 */
public class CleanDatabaseUser {
  private boolean silent = false;
  
  public CleanDatabaseUser(String[] args) throws Throwable {
    String user=null;

    for (int i=0;i<args.length;i++) {
      // "-ACCOUNT" takes the following argument as the account name. If it is the last argument,
      // this fails with ArrayIndexOutOfBoundsException.
      if(args[i].toUpperCase().startsWith("-ACCOUNT")) user=args[++i];
      if(args[i].toUpperCase().startsWith("-QUIET")) silent=true; 
    }

    AppSystem.runAsServer(args);
    AppConnectionInfo.initialize();

    if(user!=null) {
      AppConnectionInfo.setCurrentAccount(user);
      System.out.println("Using account:"+user);
    } else  {
      System.out.println("Using default account.");
    }

    AppConnectionPool.initConnectionPool();
    // The datastore connection's dialect picks the cleaner. 0 selects
    // Oracle and 1 selects SQL Server.
    AppConnectionInfo con = AppConnectionInfo.get(AppDBConnectionEnum.datastore);
    
    switch(con.getSQLDialect()) {
    case 0:
      // The same args are parsed again, and the cleaner initialises the system and pool a second
      // time.
      CleanOracleUser c = new CleanOracleUser(args);
      c.clean();
      break;
    case 1: 
      CleanSQLServerUser c1 = new CleanSQLServerUser(args);
      c1.clean();
      break;
    default:
      System.err.println("Unkown Datasource Exiting !");
      System.exit(1);
    }
  }

  public static void main(String[] args) {
    try {
      CleanDatabaseUser c = new CleanDatabaseUser(args);
      // Exits with 0 after the clean finishes. Any failure leads to exit code 1.
      System.exit(0);
    } catch(Throwable e) {
      e.printStackTrace();
      System.exit(1);
    }
  }
}
