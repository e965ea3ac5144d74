package com.hp.ifc.da;

import java.util.Vector;

/**
 * An SQL text as the statement builders make it, split for JDBC: each parameter value is
 * written in the text between the parameter marker and the parameter closure of the dialect
 * (e.g. "?" and "\u0000"). A parameterized statement has the text with a plain marker for each
 * value, and the values in their order.
 */
class AppStatementWrapper
{
    private String query;
    private String[] parameters;

    AppStatementWrapper(String sql, AppSQLTextsLib lib)
    {
        String marker = lib.sParameter;
        String closure = lib.sParameterClosure;
        if (!lib.useParameterQueries || sql.indexOf(closure) < 0)
        {
            query = sql;
            parameters = new String[0];
            return;
        }
        StringBuffer text = new StringBuffer(sql.length());
        Vector values = new Vector();
        int pos = 0;
        while (true)
        {
            int end = sql.indexOf(closure, pos);
            if (end < 0)
                break;
            int start = sql.indexOf(marker, pos);
            if (start < 0 || start > end)
            {
                // a closure without a marker: keep the text as it is
                text.append(sql.substring(pos, end + closure.length()));
                pos = end + closure.length();
                continue;
            }
            text.append(sql.substring(pos, start)).append(marker);
            values.addElement(sql.substring(start + marker.length(), end));
            pos = end + closure.length();
        }
        text.append(sql.substring(pos));
        query = text.toString();
        parameters = new String[values.size()];
        values.copyInto(parameters);
    }

    boolean isParameterized()
    {
        return parameters.length > 0;
    }

    /**
     * The SQL text for JDBC: with plain markers for the parameters.
     */
    String getQuery()
    {
        return query;
    }

    String[] getParameters()
    {
        return parameters;
    }

    /**
     * The statement with its parameters written as quoted literals, e.g. for a log or a
     * script.
     */
    String toLiteralSQL(AppSQLTextsLib lib)
    {
        if (!isParameterized())
            return query;
        StringBuffer sb = new StringBuffer(query.length() + 16 * parameters.length);
        int p = 0;
        int pos = 0;
        String marker = lib.sParameter;
        while (p < parameters.length)
        {
            int at = query.indexOf(marker, pos);
            if (at < 0)
                break;
            sb.append(query.substring(pos, at));
            sb.append(lib.cQuote);
            String v = parameters[p++];
            for (int i = 0; i < v.length(); i++)
            {
                char c = v.charAt(i);
                sb.append(c);
                if (c == lib.cQuote)
                    sb.append(lib.cQuote);
            }
            sb.append(lib.cQuote);
            pos = at + marker.length();
        }
        sb.append(query.substring(pos));
        return sb.toString();
    }

    /**
     * The text and its parameters, for traces.
     */
    public String toString()
    {
        if (!isParameterized())
            return query;
        StringBuffer sb = new StringBuffer(query);
        sb.append(" [");
        for (int i = 0; i < parameters.length; i++)
        {
            if (i > 0)
                sb.append(", ");
            sb.append(parameters[i]);
        }
        return sb.append(']').toString();
    }

public static final String REVISION = "$Revision: 1 $";
}
