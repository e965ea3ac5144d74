package com.hp.ifc.da;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A database transaction: one connection per database (1 the repository, 11 the data) taken
 * from the connection pool when first needed. Commit and rollback end the transaction and give
 * the connections back; the context can then be used for the next transaction. A context for
 * selects works without a transaction. When DML logging is on, the statements of the
 * transaction are written to DMLLog.sql in the log folder when it is committed.
 */
public class AppTransContext
{
    /** the context a thread has joined */
    private static final ThreadLocal joined = new ThreadLocal();

    private final boolean forSelect;
    /**
     * One connection per database id (an Integer key), kept until commit, rollback or release.
     */
    private final Hashtable connections = new Hashtable();
    private boolean logging = false;
    /** queries registered for the DML log, with their row counts */
    private final Vector logQueries = new Vector();
    /** SQL texts collected while the log is written */
    private Vector logStatements = null;

    private AppTransContext(boolean forSelect)
    {
        this.forSelect = forSelect;
    }

    /**
     * The context the thread has joined, or a new transaction.
     */
    public static AppTransContext getContext()
    {
        // Without a joined context each call makes a new transaction, so statements share one only
        // when the caller keeps the context or joins it.
        AppTransContext c = (AppTransContext) joined.get();
        return c != null ? c : new AppTransContext(false);
    }

    /**
     * A new context for selects (without a transaction).
     */
    public static AppTransContext getContextForSelect()
    {
        return new AppTransContext(true);
    }

    /**
     * Makes this the context of the current thread: AppTransContext.getContext() gives it until
     * it is released.
     */
    public void join()
    {
        joined.set(this);
    }

    /**
     * Starts the next transaction after a commit or rollback.
     */
    public void startTransaction()
    {
        // Only the registered log queries are cleared; commit and rollback have already given the
        // connections back.
        logQueries.removeAllElements();
    }

    /**
     * The connection to the database of the id within this transaction.
     */
    public synchronized Connection giveConnection(int connId, int action) throws SQLException
    {
        Integer key = new Integer(connId);
        Connection c = (Connection) connections.get(key);
        if (c == null)
        {
            c = AppConnectionPool.getConnection(connId);
            // The pool gives null for an id with no connection defined.
            if (c == null)
                throw new SQLException("No database connection " + connId + " is defined");
            // A select context works in autocommit; a transaction turns it off so that changes
            // wait for commit().
            c.setAutoCommit(forSelect);
            connections.put(key, c);
        }
        return c;
    }

    /**
     * Drops the connection to the database of the id (after an error); the next call gets a new
     * one.
     */
    public synchronized void dumpConnection(int connId)
    {
        Connection c = (Connection) connections.remove(new Integer(connId));
        if (c != null)
        {
            try
            {
                // A connection in autocommit has nothing to undo.
                if (!c.getAutoCommit())
                    c.rollback();
            }
            catch (SQLException e)
            {
                // the connection is broken anyway
            }
            try
            {
                c.close();
            }
            catch (SQLException e)
            {
                // nothing more to do with it
            }
        }
    }

    /**
     * Commits the changes on all databases of the transaction and gives the connections back.
     */
    public synchronized void commit()
    {
        // The other databases are still committed after one fails; only the last failure is
        // reported.
        SQLException failure = null;
        for (Enumeration e = connections.elements(); e.hasMoreElements();)
        {
            Connection c = (Connection) e.nextElement();
            try
            {
                if (!c.getAutoCommit())
                    c.commit();
            }
            catch (SQLException x)
            {
                failure = x;
            }
        }
        // The connections go back before the failure is thrown, so the context can be used again
        // either way.
        closeAll();
        if (failure != null)
        {
            AppLog.log("Data Access", failure);
            throw new AppException("Commit failed: " + failure.getMessage());
        }
        // The DML log is written only after every database has committed.
        writeLog();
    }

    /**
     * Undoes the changes of the transaction and gives the connections back.
     */
    public synchronized void rollback()
    {
        for (Enumeration e = connections.elements(); e.hasMoreElements();)
        {
            Connection c = (Connection) e.nextElement();
            try
            {
                if (!c.getAutoCommit())
                    c.rollback();
            }
            catch (SQLException x)
            {
                AppLog.log("Data Access", x);
            }
        }
        closeAll();
        // Statements that were rolled back are never logged.
        logQueries.removeAllElements();
    }

    /**
     * Gives the connections back; changes that were not committed are undone. The thread leaves
     * the context.
     */
    public synchronized void release()
    {
        // With no connection held there is nothing to roll back.
        if (!connections.isEmpty())
            rollback();
        // The thread-local entry is cleared only when it holds this context; a thread that joined
        // another context keeps it.
        if (joined.get() == this)
            joined.set(null);
    }

    private void closeAll()
    {
        for (Enumeration e = connections.elements(); e.hasMoreElements();)
        {
            try
            {
                ((Connection) e.nextElement()).close();
            }
            catch (SQLException x)
            {
                // the pool drops a broken connection itself
            }
        }
        connections.clear();
    }

    // ---------------------------------------------------------------- DML log

    public boolean isLogging()
    {
        return logging;
    }

    /**
     * Whether the statements of the transaction are logged (the DML logging of the session).
     */
    public void setLogging(boolean on)
    {
        logging = on;
    }

    /**
     * Registers an executed query for the DML log of the commit.
     */
    void registerForLog(AppQuery query, int affectedRowCount)
    {
        logQueries.addElement(query.clone());
    }

    /**
     * Takes the statement for the log instead of executing it; returns the rows the statement
     * would change (1 for an insert, the ids for an update or delete).
     */
    int log(AppQuery query, String sql, AppSQLTextsLib lib)
    {
        // logStatements is set only on the writer context of writeLog(), so only then are the
        // texts collected.
        if (logStatements != null)
            logStatements.addElement(new AppStatementWrapper(sql, lib).toLiteralSQL(lib));
        // An insert counts 1 row, as does any query without an id set; otherwise the size of the
        // id set, e.g. 3 for a delete of 3 ids.
        if (query.getAction() == AppQueryActionEnum.INSERT || query.getIdSet() == null)
            return 1;
        return query.getIdSet().getSize();
    }

    private void writeLog()
    {
        if (logQueries.isEmpty())
            return;
        // The registered queries go through the query manager again on a separate select context
        // with a statement list, which log() fills.
        AppTransContext writer = new AppTransContext(true);
        writer.logStatements = new Vector();
        for (int i = 0; i < logQueries.size(); i++)
        {
            try
            {
                AppQueryManager.execute((AppQuery) logQueries.elementAt(i), writer, true);
            }
            catch (RuntimeException e)
            {
                // A query that fails is logged and skipped, so the others still reach the file.
                AppLog.log("Data Access", e);
            }
        }
        logQueries.removeAllElements();
        String folder = AppSystem.getLogFolder();
        // The folder is put in front as it is, so it must end with a separator; with no folder the
        // file is relative to the working directory.
        String file = (folder == null ? "" : folder) + "DMLLog.sql";
        try
        {
            // Opened for appending, so every commit adds to the file.
            Writer w = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            try
            {
                for (int i = 0; i < writer.logStatements.size(); i++)
                {
                    w.write((String) writer.logStatements.elementAt(i));
                    w.write(";\r\n");
                }
            }
            finally
            {
                w.close();
            }
        }
        catch (IOException e)
        {
            // A write failure is only logged: the commit has already happened.
            AppLog.log("Data Access", "Cannot write the DML log " + file + ": " + e.getMessage());
        }
    }

public static final String REVISION = "$Revision: 1 $";
}
