/*
 * Stand-in for the i-net SQL Server JDBC driver's pooled data source (com.inet.tds.PDataSource)
 * and for the Microsoft SQL Server it talks to: neither can be had here. It hands on to an H2
 * database server (org.h2.tools.Server -tcp) in its SQL Server mode, and turns the few
 * Transact-SQL shapes that the program writes and H2 does not take into H2's own.
 */
package com.inet.tds;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * A pooled data source of the SQL Server: User, Password, ServerName, PortNumber and
 * InstanceName name the H2 database jdbc:h2:tcp://ServerName:PortNumber/InstanceName, opened in
 * MSSQLServer mode with the schema DBO made and set.
 */
public class PDataSource implements ConnectionPoolDataSource
{
    private String user;
    private String password;
    private String serverName = "localhost";
    private int portNumber = 1433;
    private String instanceName;
    private PrintWriter logWriter;
    private int loginTimeout;

    public void setUser(String user)
    {
        this.user = user;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public void setPortNumber(int portNumber)
    {
        this.portNumber = portNumber;
    }

    public void setInstanceName(String instanceName)
    {
        this.instanceName = instanceName;
    }

    public PooledConnection getPooledConnection() throws SQLException
    {
        return getPooledConnection(user, password);
    }

    public PooledConnection getPooledConnection(String user, String password) throws SQLException
    {
        String url = "jdbc:h2:tcp://" + serverName + ":" + portNumber + "/" + instanceName
            + ";MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        Connection c = DriverManager.getConnection(url, user, password);
        Statement s = c.createStatement();
        try
        {
            s.execute("CREATE SCHEMA IF NOT EXISTS DBO");
            s.execute("SET SCHEMA DBO");
        }
        finally
        {
            s.close();
        }
        return new Pooled(c);
    }

    public PrintWriter getLogWriter()
    {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out)
    {
        // Only stored: nothing is ever written to it, while a JDBC data source prints its logging
        // and tracing here.
        logWriter = out;
    }

    public void setLoginTimeout(int seconds)
    {
        // Only stored: the connect below never waits by it, though JDBC makes it the longest wait
        // for a connection, in seconds.
        loginTimeout = seconds;
    }

    public int getLoginTimeout()
    {
        return loginTimeout;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * One physical connection; each getConnection gives a handle whose close gives the
     * connection back to the listeners (the pool) instead of closing it.
     */
    static class Pooled implements PooledConnection
    {
        final Connection physical;
        private final Vector listeners = new Vector();

        Pooled(Connection physical)
        {
            this.physical = physical;
        }

        public Connection getConnection() throws SQLException
        {
            if (physical.isClosed())
                throw new SQLException("The pooled connection is closed");
            return (Connection) Proxy.newProxyInstance(PDataSource.class.getClassLoader(),
                new Class[] { Connection.class }, new Handle(this));
        }

        public void close() throws SQLException
        {
            physical.close();
        }

        public void addConnectionEventListener(ConnectionEventListener listener)
        {
            listeners.addElement(listener);
        }

        public void removeConnectionEventListener(ConnectionEventListener listener)
        {
            listeners.removeElement(listener);
        }

        /**
         * Ignored, so no listener hears of a prepared statement closing or becoming unusable, as a
         * JDBC pooled connection reports.
         */
        public void addStatementEventListener(StatementEventListener listener)
        {
        }

        public void removeStatementEventListener(StatementEventListener listener)
        {
        }

        /**
         * Only closes are reported: connectionErrorOccurred is never sent, though a JDBC pool
         * expects it on a fatal connection error.
         */
        void fireClosed()
        {
            Object[] l = listeners.toArray();
            ConnectionEvent event = new ConnectionEvent(this);
            for (int i = 0; i < l.length; i++)
                ((ConnectionEventListener) l[i]).connectionClosed(event);
        }
    }

    /**
     * A connection handle: rewrites the SQL of prepared statements and of the statements it
     * creates; close gives the physical connection back.
     */
    static class Handle implements InvocationHandler
    {
        private final Pooled pooled;
        private boolean closed;

        Handle(Pooled pooled)
        {
            this.pooled = pooled;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            if (name.equals("equals"))
                return Boolean.valueOf(proxy == args[0]);
            if (name.equals("hashCode"))
                return new Integer(System.identityHashCode(proxy));
            if (name.equals("close"))
            {
                if (!closed)
                {
                    closed = true;
                    pooled.fireClosed();
                }
                return null;
            }
            if (name.equals("isClosed"))
                return Boolean.valueOf(closed || pooled.physical.isClosed());
            if (closed && !name.equals("toString"))
                throw new SQLException("The connection is closed");
            // The real driver hands SQL to SQL Server as written; here it is turned into H2's
            // forms first.
            if ((name.equals("prepareStatement") || name.equals("prepareCall") || name.equals("nativeSQL"))
                && args[0] instanceof String)
                args[0] = rewrite((String) args[0]);
            Object result = call(pooled.physical, method, args);
            if (name.equals("createStatement"))
                result = Proxy.newProxyInstance(PDataSource.class.getClassLoader(),
                    new Class[] { Statement.class }, new StatementHandler((Statement) result));
            return result;
        }
    }

    /**
     * A statement: rewrites the SQL given to execute, executeQuery, executeUpdate and addBatch.
     */
    static class StatementHandler implements InvocationHandler
    {
        private final Statement statement;

        StatementHandler(Statement statement)
        {
            this.statement = statement;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            if (name.equals("equals"))
                return Boolean.valueOf(proxy == args[0]);
            if (name.equals("hashCode"))
                return new Integer(System.identityHashCode(proxy));
            if ((name.startsWith("execute") || name.equals("addBatch")) && args != null && args[0] instanceof String)
                args[0] = rewrite((String) args[0]);
            return call(statement, method, args);
        }
    }

    static Object call(Object target, Method method, Object[] args) throws Throwable
    {
        try
        {
            return method.invoke(target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getTargetException();
        }
    }

    private static final Pattern SET_DATEFORMAT = Pattern.compile("\\s*set\\s+dateformat\\s+(\\w+)\\s*",
        Pattern.CASE_INSENSITIVE);
    private static final Pattern MDY = Pattern.compile(
        "\\s*'(\\d{1,2})/(\\d{1,2})/(\\d{2}|\\d{4})(?:\\s+(\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?'\\s*");

    /**
     * INFORMATION_SCHEMA.COLUMNS of the database's own tables, the data types named as SQL Server
     * names them (H2 makes NTEXT a CHARACTER VARYING of the longest length).
     */
    private static final String COLUMNS = "(SELECT TABLE_CATALOG, TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME,"
        + " ORDINAL_POSITION, COLUMN_DEFAULT, IS_NULLABLE, CASE DATA_TYPE"
        + " WHEN 'NUMERIC' THEN LOWER(COALESCE(DECLARED_DATA_TYPE, DATA_TYPE))"
        + " WHEN 'CHARACTER VARYING' THEN CASE WHEN CHARACTER_MAXIMUM_LENGTH >= 1000000000 THEN 'ntext' ELSE 'nvarchar' END"
        + " WHEN 'CHARACTER LARGE OBJECT' THEN 'ntext' WHEN 'CHARACTER' THEN 'nchar'"
        + " WHEN 'DOUBLE PRECISION' THEN 'float' WHEN 'REAL' THEN 'float' WHEN 'TIMESTAMP' THEN 'datetime'"
        + " ELSE LOWER(DATA_TYPE) END AS DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, CHARACTER_OCTET_LENGTH,"
        + " NUMERIC_PRECISION, NUMERIC_SCALE FROM INFORMATION_SCHEMA.COLUMNS"
        + " WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA')";

    /**
     * Turns the Transact-SQL shapes that H2 does not take into H2's own:
     * CONVERT(DATETIME,x,120), CONVERT(DATETIME,'mm/dd/yy[yy] hh:mm:ss'[,0]),
     * CONVERT(VARCHAR,x,102|112|114), DATEPART(YYYY|Q|WW|DW,x), CAST(x AS DECIMAL) (SQL Server's
     * decimal divides with a scale), SET DATEFORMAT (date texts are read month first) and
     * INFORMATION_SCHEMA.TABLES and .COLUMNS (SQL Server lists the database's own tables only,
     * with its own type names); sysobjects gives the name and xtype (U table, V view) of those
     * tables.
     */
    static String rewrite(String sql)
    {
        Matcher m = SET_DATEFORMAT.matcher(sql);
        if (m.matches())
            return "SET @DATEFORMAT = '" + m.group(1) + "'";
        String upper = sql.toUpperCase();
        if (upper.indexOf("CONVERT") < 0 && upper.indexOf("DATEPART") < 0 && upper.indexOf("DECIMAL") < 0
            && upper.indexOf("INFORMATION_SCHEMA") < 0 && upper.indexOf("SYSOBJECTS") < 0)
            return sql;
        StringBuffer out = new StringBuffer();
        rewrite(sql, 0, sql.length(), out);
        return out.toString();
    }

    private static void rewrite(String sql, int from, int to, StringBuffer out)
    {
        int i = from;
        while (i < to)
        {
            char c = sql.charAt(i);
            if (c == '\'')
            {
                int end = skipQuoted(sql, i, to);
                out.append(sql.substring(i, end));
                i = end;
                continue;
            }
            if (Character.isLetter(c) && (i == from || !isWordChar(sql.charAt(i - 1))))
            {
                int w = i;
                while (w < to && isWordChar(sql.charAt(w)))
                    w++;
                String word = sql.substring(i, w).toUpperCase();
                if (word.equals("INFORMATION_SCHEMA") && sql.regionMatches(true, w, ".TABLES", 0, 7)
                    && (w + 7 == to || !isWordChar(sql.charAt(w + 7))))
                {
                    out.append("(SELECT * FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA')");
                    i = w + 7;
                    continue;
                }
                if (word.equals("INFORMATION_SCHEMA") && sql.regionMatches(true, w, ".COLUMNS", 0, 8)
                    && (w + 8 == to || !isWordChar(sql.charAt(w + 8))))
                {
                    out.append(COLUMNS);
                    i = w + 8;
                    continue;
                }
                if (word.equals("SYSOBJECTS") && (i == from || sql.charAt(i - 1) != '.'))
                {
                    // SQL Server's sysobjects has more columns and also lists procedures and
                    // constraints; here only these two columns, for tables and views.
                    out.append("(SELECT TABLE_NAME AS name, CASE TABLE_TYPE WHEN 'VIEW' THEN 'V' ELSE 'U' END AS xtype"
                        + " FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA')");
                    i = w;
                    continue;
                }
                int open = w;
                while (open < to && Character.isWhitespace(sql.charAt(open)))
                    open++;
                if (open < to && sql.charAt(open) == '('
                    && (word.equals("CONVERT") || word.equals("DATEPART") || word.equals("CAST")))
                {
                    Vector parts = new Vector();
                    int close = split(sql, open + 1, to, parts);
                    if (close < to)
                    {
                        String done = function(word, parts);
                        if (done != null)
                        {
                            out.append(done);
                            i = close + 1;
                            continue;
                        }
                    }
                }
                out.append(sql.substring(i, w));
                i = w;
                continue;
            }
            out.append(c);
            i++;
        }
    }

    /**
     * The H2 form of a function call whose arguments are in parts, or null to keep it as it is.
     */
    private static String function(String word, Vector parts)
    {
        String[] a = new String[parts.size()];
        for (int k = 0; k < a.length; k++)
        {
            String p = (String) parts.elementAt(k);
            StringBuffer b = new StringBuffer();
            rewrite(p, 0, p.length(), b);
            a[k] = b.toString();
        }
        String first = a.length > 0 ? a[0].trim().toUpperCase() : "";
        String style = a.length == 3 ? a[2].trim() : null;
        if (word.equals("CONVERT") && first.equals("DATETIME") && "120".equals(style))
            return "CAST(PARSEDATETIME(" + a[1] + ",'yyyy/M/d H:m:s') AS TIMESTAMP)";
        if (word.equals("CONVERT") && first.equals("DATETIME") && (a.length == 2 || "0".equals(style)))
        {
            Matcher m = MDY.matcher(a[1]);
            if (m.matches())
            {
                int year = Integer.parseInt(m.group(3));
                if (m.group(3).length() == 2)
                    year += (year < 50) ? 2000 : 1900;
                return "TIMESTAMP '" + year + "-" + two(m.group(1)) + "-" + two(m.group(2)) + " "
                    + two(m.group(4)) + ":" + two(m.group(5)) + ":" + two(m.group(6)) + "'";
            }
        }
        if (word.equals("CONVERT") && first.equals("VARCHAR") && style != null)
        {
            String format = style.equals("102") ? "yyyy.MM.dd"
                : style.equals("112") ? "yyyyMMdd" : style.equals("114") ? "HH:mm:ss:SSS" : null;
            if (format != null)
                return "FORMATDATETIME(" + a[1] + ",'" + format + "')";
        }
        // weeks and week days as SQL Server counts them (us_english: Sunday first, week 1 holds
        // January 1), whatever the locale of the H2 server
        if (word.equals("DATEPART") && a.length == 2)
        {
            if (first.equals("YYYY"))
                return "YEAR(" + a[1] + ")";
            if (first.equals("Q"))
                return "QUARTER(" + a[1] + ")";
            if (first.equals("WW"))
                return "((DAY_OF_YEAR(" + a[1] + ") + MOD(ISO_DAY_OF_WEEK(DATE_TRUNC(YEAR," + a[1] + ")),7) - 1) / 7 + 1)";
            if (first.equals("DW"))
                return "(MOD(ISO_DAY_OF_WEEK(" + a[1] + "),7) + 1)";
        }
        if (word.equals("CAST") && a.length == 1)
        {
            String x = a[0].trim();
            if (x.toUpperCase().endsWith(" AS DECIMAL"))
                return "CAST(CAST(" + x + ") AS DECIMAL(18,6))";
        }
        return null;
    }

    /**
     * Splits the arguments after an opening parenthesis at their top-level commas.
     * @return the index of the closing parenthesis, or to when there is none
     */
    private static int split(String sql, int from, int to, Vector parts)
    {
        int depth = 0;
        int start = from;
        int i = from;
        while (i < to)
        {
            char c = sql.charAt(i);
            if (c == '\'')
            {
                i = skipQuoted(sql, i, to);
                continue;
            }
            if (c == '(')
                depth++;
            else if (c == ')')
            {
                if (depth == 0)
                {
                    parts.addElement(sql.substring(start, i));
                    return i;
                }
                depth--;
            }
            else if (c == ',' && depth == 0)
            {
                parts.addElement(sql.substring(start, i));
                start = i + 1;
            }
            i++;
        }
        return to;
    }

    private static int skipQuoted(String sql, int i, int to)
    {
        i++;
        while (i < to)
        {
            if (sql.charAt(i) == '\'')
            {
                if (i + 1 < to && sql.charAt(i + 1) == '\'')
                    i += 2;
                else
                    return i + 1;
            }
            else
                i++;
        }
        return to;
    }

    private static String two(String number)
    {
        return number == null ? "00" : number.length() == 1 ? "0" + number : number;
    }

    private static boolean isWordChar(char c)
    {
        return Character.isLetterOrDigit(c) || c == '_';
    }
}
