package com.hp.itsm.srv;

import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.rep.db.AppColumnInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapAttributeInfo;
import com.hp.ifc.rep.db.AppMapEntityInfo;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.util.marshal.AppQueryActionEnum;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Audit of the references of the database: every column that refers to a column of another
 * table (ifc_columns.rel_col_to, the stored references of the repository's reference
 * attributes) is checked for values that no row of the referred table holds, that is, for
 * objects pointing to objects that don't exist. run() gives the result as an HTML page; the
 * administrator console calls it on the server through AppSrvDispatch.
 */
public class ReferencesAuditor
{
	public static final String REVISION = "$Revision: 1 $";

	/** the connection of the tables used in the designer (the repository) */
	private static final int REPOSITORY = 1;
	/** the connection of the other tables (the data) */
	private static final int DATA = 11;

	/** the number of referring rows listed per column */
	private static final int MAX_EXAMPLES = 20;

	/**
	 * Checks all references and reports them: per referring column the number of rows whose
	 * value is missing in the referred table, with the keys of the first of them; columns that
	 * could not be checked are reported with the error.
	 *
	 * @return the report, an HTML page
	 */
	public String run()
	{
		// Tables are sorted by name so the report lists them in a stable order.
		AppTableInfo[] tables = sortByName(AppDataMappingModel.getAllTables());
		StringBuffer rows = new StringBuffer();
		int checked = 0;
		int broken = 0;
		int failed = 0;
		// A single select context serves all columns. It is released in finally, even when
		// something other than an SQL error ends the loop.
		AppTransContext context = AppTransContext.getContextForSelect();
		try
		{
			for (int t = 0; t < tables.length; t++)
			{
				AppColumnInfo[] columns = tables[t].getColumns();
				for (int i = 0; i < columns.length; i++)
				{
					AppColumnInfo column = columns[i];
					AppColumnInfo target = column.getForeignKey();
					// Columns that refer to nothing, or whose target has no table, are not counted
					// as checked.
					if (target == null || target.getTableInfo() == null)
					{
						continue;
					}
					checked++;
					try
					{
						Vector examples = new Vector();
						int missing = countMissing(context, tables[t], column, target, examples);
						if (missing > 0)
						{
							broken++;
							appendRow(rows, tables[t], column, target, String.valueOf(missing), examples);
						}
					}
					catch (SQLException e)
					{
						// An SQL error on one column is logged and reported with "?" and its
						// message, and the audit goes on with the next column.
						failed++;
						AppLog.log("System", e);
						Vector message = new Vector();
						message.addElement(new String[] {e.getMessage()});
						appendRow(rows, tables[t], column, target, "?", message);
					}
				}
			}
		}
		finally
		{
			context.release();
		}

		StringBuffer html = new StringBuffer();
		html.append("<html>\n<head><title>References</title></head>\n<body>\n");
		html.append("<h3>References ").append(escape(new Date().toString())).append("</h3>\n");
		html.append("<p>Columns checked: ").append(checked).append(", with missing references: ").append(broken)
			.append(", not checked: ").append(failed).append("</p>\n");
		html.append("<table border=\"1\" cellspacing=\"0\" cellpadding=\"2\">\n");
		html.append("<tr><th>Table</th><th>Column</th><th>Attribute</th><th>Refers to</th><th>Missing</th><th>Rows</th></tr>\n");
		html.append(rows);
		html.append("</table>\n</body>\n</html>\n");
		return html.toString();
	}

	/**
	 * Counts the rows of the table whose value in the column is not found in the referred
	 * column, and collects the key and value of the first of them (String[2] each). Tables on
	 * the same connection are compared in one statement; else each value is looked up in the
	 * referred table.
	 */
	private static int countMissing(AppTransContext context, AppTableInfo table, AppColumnInfo column, AppColumnInfo target, Vector examples) throws SQLException
	{
		AppTableInfo targetTable = target.getTableInfo();
		int connection = connectionOf(table);
		// Tables on the same connection let the database compare both sides in one statement.
		// Otherwise every value is looked up on the target's connection.
		boolean together = connection == connectionOf(targetTable);
		AppColumnInfo key = table.getPrimaryKeyColumn();
		// Without a primary key the referring value is shown in place of a key, so it appears on
		// both sides of the arrow.
		String shown = (key != null) ? key.getName() : column.getName();
		String sql = "select a." + shown + ", a." + column.getName()
			+ " from " + table.getName() + " a where a." + column.getName() + " is not null";
		if (together)
		{
			sql += " and not exists (select 1 from " + targetTable.getName() + " b where b."
				+ target.getName() + " = a." + column.getName() + ")";
		}
		PreparedStatement ps = context.giveConnection(connection, AppQueryActionEnum.GET).prepareStatement(sql);
		PreparedStatement lookup = null;
		// value -> Boolean: found in the referred table
		Hashtable found = new Hashtable();
		try
		{
			if (!together)
			{
				lookup = context.giveConnection(connectionOf(targetTable), AppQueryActionEnum.GET).prepareStatement(
					"select 1 from " + targetTable.getName() + " where " + target.getName() + " = ?");
			}
			ResultSet rs = ps.executeQuery();
			int count = 0;
			while (rs.next())
			{
				// In one-statement mode every returned row is already missing. Otherwise rows
				// whose value is found are skipped.
				if (lookup != null && exists(lookup, rs.getObject(2), found))
				{
					continue;
				}
				// Counting goes on past the limit: 35 missing rows give "35" with 20 rows listed.
				if (count < MAX_EXAMPLES)
				{
					examples.addElement(new String[] {rs.getString(1), rs.getString(2)});
				}
				count++;
			}
			rs.close();
			return count;
		}
		finally
		{
			// The statements are closed even when the query fails.
			ps.close();
			if (lookup != null)
			{
				lookup.close();
			}
		}
	}

	/**
	 * @return true if the lookup statement finds the value; the answers are kept in found
	 */
	private static boolean exists(PreparedStatement lookup, Object value, Hashtable found) throws SQLException
	{
		// Values are never null here, since the select excludes them, and a Hashtable key must not
		// be null.
		Boolean known = (Boolean) found.get(value);
		if (known == null)
		{
			lookup.setObject(1, value);
			ResultSet rs = lookup.executeQuery();
			known = rs.next() ? Boolean.TRUE : Boolean.FALSE;
			rs.close();
			found.put(value, known);
		}
		return known.booleanValue();
	}

	/**
	 * @return the connection of the table, as the query manager chooses it
	 */
	private static int connectionOf(AppTableInfo table)
	{
		// This has to match the connection the query manager uses, or tables would be compared in
		// one statement across connections.
		return table.isUsedInDesigner() ? REPOSITORY : DATA;
	}

	private static void appendRow(StringBuffer rows, AppTableInfo table, AppColumnInfo column, AppColumnInfo target, String missing, Vector examples)
	{
		rows.append("<tr><td>").append(escape(table.getName()));
		rows.append("</td><td>").append(escape(column.getName()));
		rows.append("</td><td>").append(escape(attributeName(column)));
		rows.append("</td><td>").append(escape(target.getTableInfo().getName() + "." + target.getName()));
		rows.append("</td><td>").append(missing);
		rows.append("</td><td>");
		for (int i = 0; i < examples.size(); i++)
		{
			if (i > 0)
			{
				rows.append("<br>");
			}
			// the key of the row and its value, or an error message
			String[] line = (String[]) examples.elementAt(i);
			rows.append(escape(line[0]));
			// Error lines hold only the message, so they get no arrow.
			if (line.length > 1)
			{
				rows.append(" &rarr; ").append(escape(line[1]));
			}
		}
		rows.append("</td></tr>\n");
	}

	/**
	 * @return entity.attribute of the column, as the repository names them; empty if the
	 *         column stores no attribute
	 */
	private static String attributeName(AppColumnInfo column)
	{
		AppMapAttributeInfo attribute = AppDataMappingModel.getMapAttributeInfo(column.getAttributeID());
		if (attribute == null)
		{
			return "";
		}
		AppMapEntityInfo entity = attribute.getEntityInfo();
		// The entity prefix is left out when the attribute has no entity.
		return (entity == null ? "" : entity.getName() + ".") + attribute.getName();
	}

	private static AppTableInfo[] sortByName(AppTableInfo[] tables)
	{
		AppArrays.sort(tables, new IAppComparator()
		{
			public int compare(Object a, Object b)
			{
				// String.valueOf lets a table without a name sort as "null" instead of throwing.
				return String.valueOf(((AppTableInfo) a).getName()).compareTo(String.valueOf(((AppTableInfo) b).getName()));
			}
		});
		return tables;
	}

	private static String escape(String s)
	{
		// Names, values and messages all go into HTML text, so markup characters are escaped; null
		// gives an empty string.
		if (s == null)
		{
			return "";
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char ch = s.charAt(i);
			if (ch == '<')
				sb.append("&lt;");
			else if (ch == '>')
				sb.append("&gt;");
			else if (ch == '&')
				sb.append("&amp;");
			else if (ch == '"')
				sb.append("&quot;");
			else
				sb.append(ch);
		}
		return sb.toString();
	}
}
