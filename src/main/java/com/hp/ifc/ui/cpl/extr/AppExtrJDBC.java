package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrODBCInfo;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MessageBox;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * JDBC access to the source database of the extractor, through the ODBC data source named in the
 * configuration (URL <code>jdbc:odbc:DSN</code>). It lists the data sources, the tables and the
 * columns of the source and reads the rows of a table for the extractor dialogs.
 * <p>
 * The data sources are read from the ODBC data source files (odbc.ini) of the system and of the
 * user; each entry reads "DSN (driver)".
 */
public class AppExtrJDBC
{
	/**
	 * The revision text only; no code here reads it.
	 */
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The text of the first row of a table list without tables.
	 */
	static final String NO_TABLES = "<No tables or views found>";

	/**
	 * The data source and login; null until setODBCInfo. It is compared by reference, so changing
	 * the fields of the same object keeps the open connection.
	 */
	private AppExtrODBCInfo oODBCInfo;

	/**
	 * Open connection, or null. It is kept between calls and reused by connect until disconnect or
	 * a new info object.
	 */
	private Connection oConnection;

	public AppExtrJDBC()
	{
	}

	/**
	 * The data source and login to connect with; an open connection to another source is closed.
	 */
	public void setODBCInfo(AppExtrODBCInfo info)
	{
		if (oODBCInfo != info)
			disconnect();
		oODBCInfo = info;
	}

	/**
	 * Connects to the data source; a failure is thrown.
	 */
	public boolean connect() throws SQLException
	{
		// An open connection is reused, so each public reader can call connect first without
		// opening a new one each time.
		if (oConnection != null && !oConnection.isClosed())
			return true;
		// A missing or empty DSN fails here, before the driver sees a URL like "jdbc:odbc:".
		if (oODBCInfo == null || oODBCInfo.getDSN() == null || oODBCInfo.getDSN().length() == 0)
			throw new SQLException("No data source");
		oConnection = DriverManager.getConnection("jdbc:odbc:" + oODBCInfo.getDSN(),
				oODBCInfo.getUser(), oODBCInfo.getPassword());
		// Only ever true; failures come as SQLException. This matches the result of
		// connect(boolean).
		return true;
	}

	/**
	 * Connects to the data source; a failure gives false, shown in a message box when asked.
	 */
	public boolean connect(boolean showError)
	{
		// Every Throwable is caught, including runtime errors from the driver, so the caller gets
		// false rather than an exception.
		try
		{
			return connect();
		}
		catch (Throwable t)
		{
			if (showError)
			{
				// Without info the message gets "" in place of %1.
				String dsn = (oODBCInfo == null) ? "" : oODBCInfo.getDSN();
				MessageBox.show(AppUtilities.replace(AppUIManager.getMessageText(4816699399L), "%1", dsn, true)
						+ "\r\n\r\n" + t.getMessage(),
						AppUIManager.getCaptionText(281478323634177L, false), 16);
			}
			else
			{
				AppLog.log(t);
			}
			return false;
		}
	}

	/**
	 * Closes the connection, if one is open.
	 */
	public void disconnect()
	{
		// The field is cleared even when close fails, so the next connect opens a fresh
		// connection.
		if (oConnection != null)
		{
			try
			{
				oConnection.close();
			}
			catch (SQLException e)
			{
				AppLog.log(e);
			}
			oConnection = null;
		}
	}

	/**
	 * The schema the tables are read from (null for all).
	 */
	private String getSchema()
	{
		// A blank scheme becomes null, which leaves the schema out of the metadata searches. " dbo
		// " is trimmed to "dbo".
		String scheme = (oODBCInfo == null) ? null : oODBCInfo.getScheme();
		return (scheme == null || scheme.trim().length() == 0) ? null : scheme.trim();
	}

	/**
	 * Fills the combo box with the ODBC data sources, "DSN (driver)" each.
	 */
	public void fillDSNList(ComboBox cbDSN)
	{
		Vector names = new Vector();
		// The user's file is read before the system file, and a name is listed once, so for a name
		// in both, the user's driver is shown.
		String[] files = new String[] {
			new File(System.getProperty("user.home"), ".odbc.ini").getPath(),
			"/etc/odbc.ini"
		};
		cbDSN.beginUpdate();
		try
		{
			cbDSN.removeAll();
			for (int i = 0; i < files.length; i++)
				readDataSources(new File(files[i]), names, cbDSN);
		}
		finally
		{
			cbDSN.endUpdate();
		}
	}

	/**
	 * Adds the data sources of one odbc.ini file: each section is a data source, its Driver entry
	 * the driver. A name already listed is not added again.
	 */
	private static void readDataSources(File file, Vector names, ComboBox cbDSN)
	{
		// A missing file adds nothing, and no error is logged.
		if (!file.isFile())
			return;
		BufferedReader in = null;
		try
		{
			in = new BufferedReader(new FileReader(file));
			String section = null;
			String driver = "";
			String line;
			while ((line = in.readLine()) != null)
			{
				line = line.trim();
				// A header ends the previous section, so that section is added here with the
				// driver it collected.
				if (line.startsWith("[") && line.endsWith("]"))
				{
					addDataSource(section, driver, names, cbDSN);
					section = line.substring(1, line.length() - 1).trim();
					driver = "";
				}
				else if (section != null && line.toUpperCase().startsWith("DRIVER") && line.indexOf('=') > 0)
				{
					// "Driver = libdrv.so" gives "libdrv.so", so a section [Sales] is listed as
					// "Sales (libdrv.so)".
					driver = line.substring(line.indexOf('=') + 1).trim();
				}
			}
			// The last section has no header after it, so it is added here.
			addDataSource(section, driver, names, cbDSN);
		}
		catch (IOException e)
		{
			AppLog.log(e);
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Names are compared by case in the duplicate check, but the two list sections are skipped
	 * whatever their case. A source with no Driver line shows "()".
	 */
	private static void addDataSource(String name, String driver, Vector names, ComboBox cbDSN)
	{
		// the section listing the data sources is not one itself
		if (name == null || name.length() == 0 || name.equalsIgnoreCase("ODBC Data Sources")
				|| name.equalsIgnoreCase("ODBC") || names.contains(name))
			return;
		names.addElement(name);
		cbDSN.addItem(name + " (" + driver + ")");
	}

	/**
	 * Fills the list with the tables and views of the source: the table name in the first column,
	 * TABLE or VIEW in the second. The first row heads the list (the data source, or the text that
	 * there are no tables); it is no table.
	 */
	public void getTables(ListView lv)
	{
		// beginUpdate is matched by endUpdate in finally, also when a row throws.
		lv.beginUpdate();
		try
		{
			lv.removeAllItems();
			Vector rows = new Vector();
			try
			{
				connect();
				ResultSet rs = oConnection.getMetaData().getTables(null, getSchema(), "%",
						new String[] { "TABLE", "VIEW" });
				try
				{
					while (rs.next())
					{
						// The name is both the item text and subitem 0.
						ListItem item = new ListItem(rs.getString("TABLE_NAME"));
						item.setSubItem(0, rs.getString("TABLE_NAME"));
						item.setSubItem(1, rs.getString("TABLE_TYPE"));
						rows.addElement(item);
					}
				}
				finally
				{
					rs.close();
				}
			}
			catch (SQLException e)
			{
				// An error only leaves the rows collected so far. After a failed connect there are
				// none.
				AppLog.log(e);
			}
			// rows is empty whenever connect failed, so oODBCInfo is dereferenced only after a
			// successful connect. The head row always comes first, so table rows start at index 1.
			ListItem head = new ListItem(rows.isEmpty() ? NO_TABLES : "<" + oODBCInfo.getDSN() + ">");
			head.setSubItem(0, "");
			head.setSubItem(1, "");
			lv.addItem(head);
			for (int i = 0; i < rows.size(); i++)
				lv.addItem((ListItem) rows.elementAt(i));
		}
		finally
		{
			lv.endUpdate();
		}
	}

	/**
	 * The column names of a table, in table order; none when the table cannot be read.
	 */
	public String[] getColumnNames(String tableName)
	{
		// A failure gives an empty array, never null.
		Vector names = new Vector();
		try
		{
			connect();
			ResultSet rs = oConnection.getMetaData().getColumns(null, getSchema(), tableName, "%");
			try
			{
				while (rs.next())
					names.addElement(rs.getString("COLUMN_NAME"));
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLException e)
		{
			AppLog.log(e);
		}
		String[] result = new String[names.size()];
		names.copyInto(result);
		return result;
	}

	/**
	 * The columns of all the sources: for each column its name goes to columns and, at the same
	 * index, the name of its table to tables.
	 */
	public void getColumnsFromSource(AppExtrClassSourceInfo[] sources, Vector tables, Vector columns)
	{
		if (sources == null)
			return;
		for (int i = 0; i < sources.length; i++)
		{
			// A table that cannot be read adds nothing. tables and columns grow by the same count,
			// so they stay index-aligned. Neither vector is cleared first.
			String[] names = getColumnNames(sources[i].getTableName());
			for (int j = 0; j < names.length; j++)
			{
				tables.addElement(sources[i].getTableName());
				columns.addElement(names[j]);
			}
		}
	}

	/**
	 * Sets the SQL type (java.sql.Types) of the column of the table on the column info.
	 */
	public void getColumnMetaData(String tableName, AppExtrClassColumnInfo column)
	{
		try
		{
			connect();
			ResultSet rs = oConnection.getMetaData().getColumns(null, getSchema(), tableName, column.getColumnName());
			try
			{
				// Only the first matching row is used. With no match, the data type is left as it
				// was.
				if (rs.next())
					column.setDataType(rs.getInt("DATA_TYPE"));
			}
			finally
			{
				rs.close();
			}
		}
		catch (SQLException e)
		{
			AppLog.log(e);
		}
	}

	/**
	 * The description of the columns of a table: a header row (name, type, size, nullable) and one
	 * row per column.
	 */
	public String[][] describeTable(String tableName) throws SQLException
	{
		// Unlike the list readers, failures here are thrown to the caller.
		connect();
		Vector rows = new Vector();
		rows.addElement(new String[] { "COLUMN_NAME", "TYPE_NAME", "COLUMN_SIZE", "IS_NULLABLE" });
		ResultSet rs = oConnection.getMetaData().getColumns(null, getSchema(), tableName, "%");
		try
		{
			while (rs.next())
			{
				rows.addElement(new String[] {
					rs.getString("COLUMN_NAME"), rs.getString("TYPE_NAME"),
					rs.getString("COLUMN_SIZE"), rs.getString("IS_NULLABLE") });
			}
		}
		finally
		{
			rs.close();
		}
		String[][] result = new String[rows.size()][];
		rows.copyInto(result);
		return result;
	}

	/**
	 * The rows of a table, at most maxRows of them: a header row with the column names, then the
	 * values as text.
	 */
	public String[][] getTableValues(String tableName, int maxRows) throws SQLException
	{
		connect();
		DatabaseMetaData meta = oConnection.getMetaData();
		String quote = meta.getIdentifierQuoteString();
		// A blank quote string means the driver does not quote identifiers, so names go in bare.
		if (quote == null || quote.trim().length() == 0)
			quote = "";
		String schema = getSchema();
		// With quote " and schema dbo, table T becomes "dbo"."T".
		String name = quote + tableName + quote;
		if (schema != null)
			name = quote + schema + quote + "." + name;

		Vector rows = new Vector();
		Statement stmt = oConnection.createStatement();
		try
		{
			// JDBC treats 0 as no limit, so maxRows 0 reads the whole table.
			stmt.setMaxRows(maxRows);
			ResultSet rs = stmt.executeQuery("SELECT * FROM " + name);
			try
			{
				ResultSetMetaData rsMeta = rs.getMetaData();
				int count = rsMeta.getColumnCount();
				String[] header = new String[count];
				for (int i = 0; i < count; i++)
					header[i] = rsMeta.getColumnName(i + 1);
				rows.addElement(header);
				while (rs.next())
				{
					String[] row = new String[count];
					for (int i = 0; i < count; i++)
						row[i] = rs.getString(i + 1);
					rows.addElement(row);
				}
			}
			finally
			{
				// The result set is closed before its statement, and both are closed even when
				// reading fails.
				rs.close();
			}
		}
		finally
		{
			stmt.close();
		}
		String[][] result = new String[rows.size()][];
		rows.copyInto(result);
		return result;
	}
}
