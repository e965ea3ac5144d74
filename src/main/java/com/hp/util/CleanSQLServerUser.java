/*
 * Empties a SQL Server account's schema through the application's connection pool. The constructor
 * reads the flags, starts the app as a server, selects the account and initializes the pool;
 * clean() then takes one connection and runs three drop steps on it. Foreign keys go first so that
 * no DROP TABLE is refused over a reference between tables, and the labels view goes last. Each
 * step turns on autocommit, so every DROP takes effect on its own.
 */
package com.hp.util;

import com.hp.ifc.da.AppConnectionPool;
import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.sys.AppSystem;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This utility removes the foreign key constraints, all the tables
 * and the V0000_LABELS view from the account space.
 * Recognized args:
 * -Account <account name> // use the named account
 * -Quiet // suppress the progress output
 */
public class CleanSQLServerUser
{
    /**
     * Set by -Quiet. It hides the echoed SQL and the step messages, but the constructor's account
     * message prints either way.
     */
    private boolean silent = false;

    public void dropconstraints( Connection conn ) throws Throwable
    {
        Statement st = conn.createStatement();
        conn.setAutoCommit( true );

        // Lists every foreign key with its owning table, skipping dtproperties. Column 1 is the
        // table and column 2 is the constraint; column 3 is never read.
        ResultSet rs = st.executeQuery( 
            "SELECT " +
                "a.TABLE_NAME AS TABLE_NAME," +
                "a.CONSTRAINT_NAME AS CONSTRAINT_NAME," +
                "b.UNIQUE_CONSTRAINT_NAME AS UNIQUE_CONSTRAINT_NAME " +
            "FROM " +
                "INFORMATION_SCHEMA.TABLE_CONSTRAINTS a " +
            "INNER JOIN " +
                "INFORMATION_SCHEMA.REFERENTIAL_CONSTRAINTS b " +
                "ON a.CONSTRAINT_NAME = b.CONSTRAINT_NAME " +
            "WHERE " +
                "(a.CONSTRAINT_TYPE = 'FOREIGN KEY') " +
                "AND (a.TABLE_NAME <> 'dtproperties')" );
        while ( rs.next() )
        {
            // A separate statement is needed, because executing on st would close the result set
            // still being iterated.
            Statement st2 = conn.createStatement();
            String SQL = ( new StringBuffer() )
                            .append( "ALTER TABLE " )
                            .append( rs.getString( 1 ) )
                            .append( " DROP CONSTRAINT " )
                            .append( rs.getString ( 2 ) )
                                .toString();
            if ( !silent )
                System.out.println( SQL );
            st2.execute( SQL );
            st2.close();

        }
        rs.close();
        st.close();
    }

    /**
     * Parses the args, selects the account and initializes the connection pool
     */
    public CleanSQLServerUser( String[] args )
        throws Throwable
    {
        String account = null;
        for ( int i = 0; i < args.length; i++ ) 
        {
           // Matching is a case-insensitive prefix test. The next argument is consumed as the
           // account name, and the outer loop's increment then skips past it.
           if ( args[i].toUpperCase().startsWith( "-ACCOUNT" ) ) {
               i++;
               account = args[i];
           }
           if ( args[i].toUpperCase().startsWith( "-QUIET" ) ) {
               silent = true;
           }
        }

        // The full argument array, flags included, is passed on to server start-up.
        AppSystem.runAsServer( args );
        AppConnectionInfo.initialize();
        if ( account != null ) {
            AppConnectionInfo.setCurrentAccount( account );
            System.out.println( ( new StringBuffer() )
                                    .append( "Using account:" )
                                    .append( account )
                                    .toString() );
        }
        else {
            System.out.println( "Using default account." );
        }
        // The pool is initialized only after any account choice has been applied.
        AppConnectionPool.initConnectionPool();
    }

    /**
     * Run it
     */
    public void clean() throws Throwable
    {
        if ( !silent )
        System.out.println( "Opening connection to datastore" );
        //get a connection from the pool
        Connection conn = AppConnectionPool.getConnection( 11 );
        // A null connection becomes an exception here, before any drop runs.
        if ( conn == null ) {
            throw new Exception( "No data connection could be established." );
        }

        if ( !silent )
            System.out.println( "Dropping constraints from datastore" );
        // Constraints must go before tables, since SQL Server refuses to drop a table that a
        // foreign key references.
        dropconstraints( conn );
        if ( !silent )
            System.out.println( "Dropping objects from datastore" );
        dropobjects( conn );
        dropviews( conn );

        if ( !silent )
            System.out.println( "Closing connection to datastore" );
        // This line is reached only if every drop succeeded; any exception propagates past it.
        conn.close();
    }

    public void dropviews( Connection conn ) throws Throwable
    {
        Statement st = conn.createStatement();
        conn.setAutoCommit( true );

        //get the V0000_LABELS view of the account
        ResultSet rs = st.executeQuery( 
            "SELECT DISTINCT(NAME) " +
              "FROM SYSOBJECTS A, SYSCOMMENTS B " + 
             "WHERE XTYPE = 'V' " + 
               "AND A.ID = B.ID " + 
               "AND CATEGORY = 0 " + 
               "AND NAME='V0000_LABELS'" );
        // The name is fixed, so DISTINCT folds the several SYSCOMMENTS rows of one view into at
        // most one DROP.
        while ( rs.next() )
        {
            Statement st2 = conn.createStatement();
            String SQL = ( new StringBuffer()).append("DROP VIEW ").append(rs.getString(1)).toString();
            if ( !silent )
                System.out.println( SQL );
            st2.execute( SQL );
            st2.close();
        }
        rs.close();
        st.close();
    }

    public void dropobjects( Connection conn ) throws Throwable
    {
        Statement st = conn.createStatement();
        conn.setAutoCommit( true );

        //get all the tables in the account
        ResultSet rs = st.executeQuery( 
            "SELECT TABLE_NAME " +
                "FROM INFORMATION_SCHEMA.TABLES " +
               "WHERE TABLE_TYPE = 'BASE TABLE' " +
                 "AND TABLE_NAME != 'dtproperties'" );
        // Each base table is dropped by its bare name, so the name resolves against the
        // connection's default schema.
        while ( rs.next() )
        {
            Statement st2 = conn.createStatement();
            String SQL = ( new StringBuffer()).append("DROP TABLE ").append(rs.getString(1)).toString();
            if ( !silent )
                System.out.println( SQL );
            st2.execute( SQL );
            st2.close();
        }

        rs.close();
        st.close();
    }

}
