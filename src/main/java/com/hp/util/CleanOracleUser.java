/*
 * Empties the current Oracle user's schema on both the datastore and the repository connection.
 * The constructor reads -ACCOUNT and -QUIET, starts the system as a server, selects the account
 * and initializes the connection pool, all of which clean() depends on. clean() opens both
 * connections, then on each drops primary and unique key constraints first and the remaining
 * listed objects second, printing each statement unless quiet.
 */
package com.hp.util;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.sys.AppSystem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * drop all Objects and constraints in a user in Oracle,
 * both in the datastore and in the repository.
 */
public class CleanOracleUser {
  /**
   * Set by -QUIET; it suppresses the progress lines and the echoed statements, but not the account
   * line.
   */
  private boolean silent=false;
  
  /**
   * Drops every primary and unique key of the connection's user. CASCADE also drops the foreign
   * keys that depend on them, so dropobjects can then drop tables without foreign key errors.
   */
  public void dropconstraints(Connection con) throws Throwable {
    Statement st = con.createStatement();
    con.setAutoCommit(true);

    ResultSet rs = st.executeQuery("SELECT TABLE_NAME,CONSTRAINT_NAME"+
				   " FROM   USER_CONSTRAINTS"+
				   " WHERE  CONSTRAINT_TYPE IN ('U', 'P')");
    while(rs.next()) {
	// Each command runs on its own statement, because executing on st would close the result set
	// being iterated.
	Statement st2=con.createStatement();
	String command="ALTER TABLE "+rs.getString(1)+
	  " DROP CONSTRAINT "+rs.getString(2)+ " CASCADE ";
	if(!silent) System.out.println(command);
	st2.execute(command);
	st2.close();
    }
    
    rs.close();
    st.close();
  }

  public CleanOracleUser(String[] args) throws Throwable {
    String user=null;
    // Both flags match by case-insensitive prefix, and -ACCOUNT takes the next argument as the
    // account name; if -ACCOUNT is the last argument, args[++i] throws
    // ArrayIndexOutOfBoundsException.
    for (int i=0;i<args.length;i++) {
      if(args[i].toUpperCase().startsWith("-ACCOUNT")) user=args[++i];
      if(args[i].toUpperCase().startsWith("-QUIET")) silent=true; 
    }

    AppSystem.runAsServer(args);
    AppConnectionInfo.initialize();

    if(user!=null) {
      AppConnectionInfo.setCurrentAccount(user);
      System.out.println("Using account:"+user);
    }	else	{
      System.out.println("Using default account.");
    }

    AppConnectionPool.initConnectionPool();
  }

  public void clean()  throws Throwable {
      Connection dataCon;
      Connection repoCon;

      if(!silent) System.out.println("Opening connection to datastore");
      // Both the datastore and the repository connection are checked before anything is dropped.
      dataCon = AppConnectionPool.getConnection(AppDBConnectionEnum.datastore);
      if (dataCon == null) throw new Exception("No data connection could be established.");

      if(!silent) System.out.println("Opening connection to repository");
      repoCon = AppConnectionPool.getConnection(AppDBConnectionEnum.repository);
      if (repoCon == null) throw new Exception("No repo connection could be established.");

      if(!silent) System.out.println("Dropping constraints from datastore");
      // On each connection constraints are dropped before objects, so that no table drop is
      // blocked by a foreign key.
      dropconstraints(dataCon);

      if(!silent) System.out.println("Dropping objects from datastore");
      dropobjects(dataCon);

      if(!silent) System.out.println("Dropping constraints from repository");
      dropconstraints(repoCon);

      if(!silent) System.out.println("Dropping objects from repository");
      dropobjects(repoCon);

      if(!silent) System.out.println("Closing connection to datastore");
      dataCon.close();

      if(!silent) System.out.println("Closing connection to repository");
      repoCon.close();
  }

  /**
   * Issues DROP <type> <name> for each object the user owns. Indexes, package bodies and triggers
   * are skipped because Oracle removes them together with their table or package.
   */
  public void dropobjects(Connection con) throws Throwable {
      Statement st = con.createStatement();
      con.setAutoCommit(true);

      // Oracle specific query
      ResultSet rs = st.executeQuery("SELECT OBJECT_TYPE, OBJECT_NAME"+
				       " FROM   USER_OBJECTS"+
				       " WHERE  OBJECT_TYPE NOT IN "+
				       "('INDEX', 'PACKAGE BODY', 'TRIGGER')");

      while(rs.next()) {
	Statement st2=con.createStatement();
	String command="DROP "+rs.getString(1)+" "+rs.getString(2);
	if(!silent) System.out.println(command);
	st2.execute(command);
	st2.close();
      }

      rs.close();
      st.close();
  }
}
