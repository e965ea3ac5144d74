package com.hp.ifc.util.marshal.recordset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.da.H2TestServer;
import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.rep.AppDBConnectionEnum;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A query result read from JDBC, sent through a data stream and copied into an ADO recordset. */
class AppRecordsetJDBCTest
{
    /**
     * NAMES and TYPES match by position and describe the columns in order. The mock result set
     * reads both with JDBC's 1-based column index.
     */
    private static final String[] NAMES = {"ID", "NAME", "NOTE", "OPENED", "PRICE"};
    private static final int[] TYPES = {Types.INTEGER, Types.VARCHAR, Types.CLOB, Types.TIMESTAMP, Types.DECIMAL};
    private static final long OPENED = 1583391849000L; // 2020-03-05 07:04:09 UTC

    /** The data store connection names the SQL dialect the conversion reads the types for. */
    @BeforeAll
    static void dataStoreAccount()
    {
        H2TestServer.start();
    }

    @Test
    void aQueryResultSurvivesMarshallingAndTheAdoCopy() throws Exception
    {
        // The second row has an ID and nulls in every other column.
        Object[][] rows = {
            {new Integer(1), "O'Brien", "long text", new Timestamp(OPENED), new Double(2.5)},
            {new Integer(2), null, null, null, null}};
        // Conversion must leave the JVM's default time zone as it found it.
        TimeZone zone = TimeZone.getDefault();
        // -1: no column fails to read.
        AppRecordset read = new AppRecordsetJDBC().convertJDBCset(resultSet(rows, -1), AppDBConnectionEnum.datastore);
        assertEquals(zone, TimeZone.getDefault());

        AppDataStream out = new AppDataStream();
        // The asserts check the recordset that comes back through the stream, not the one read
        // from JDBC.
        read.marshal(out);
        AppRecordset rs = new AppRecordset();
        rs.unmarshal(new AppDataStream(out.toByteArray()));

        assertEquals(2, rs.getRecordCount());
        AppField[] f = rs.getFields();
        assertEquals("NOTE", f[2].getName());
        // Expected field type codes, in NAMES order.
        int[] sdTypes = {2, 7, 8, 6, 4};
        for (int i = 0; i < f.length; i++)
            assertEquals(sdTypes[i], f[i].getType(), NAMES[i]);
        rs.moveFirst();
        assertEquals(1, f[0].getInt());
        assertEquals("O'Brien", f[1].getString());
        assertEquals("long text", f[2].getString());
        assertEquals(new Date(OPENED), f[3].getDate());
        assertEquals(2.5, f[4].getDouble(), 0);
        rs.moveNext();
        // Column 0 starts at 1 because the ID of the second row is 2, not null.
        for (int i = 1; i < f.length; i++)
            assertTrue(f[i].isNull(), NAMES[i]);
        // A null string field reads as "" while isNull stays true.
        assertEquals("", f[1].getString());
        // Moving past the second and last row sets EOF.
        rs.moveNext();
        assertTrue(rs.getEOF());

        AppAdoRecordset ado = new AppAdoRecordset(rs);
        assertEquals(2, ado.getRecordCount());
        ado.moveFirst();
        assertEquals(1, ado.getField(0).getInt());
        assertEquals("O'Brien", ado.getField(1).getString());
        assertEquals(2.5, ado.getField(4).getDouble(), 0);
        ado.moveNext();
        assertEquals(2, ado.getField(0).getInt());
        assertTrue(ado.getField(1).isNull());
    }

    @Test
    void aCellThatCannotBeReadStaysNullAndTheRestIsRead() throws Exception
    {
        // Column 2 (NAME) throws on read: it stays null, and the columns after it are still read.
        // OPENED is null in this row anyway.
        Object[][] rows = {{new Integer(7), "lost", "note", null, new Double(1)}};
        AppRecordset rs = new AppRecordsetJDBC().convertJDBCset(resultSet(rows, 2), AppDBConnectionEnum.datastore);
        AppField[] f = rs.getFields();
        rs.moveFirst();
        assertEquals(7, f[0].getInt());
        assertTrue(f[1].isNull());
        assertEquals("note", f[2].getString());
        assertEquals(1.0, f[4].getDouble(), 0);
    }

    @Test
    void aTimestampThatCannotBeReadLeavesTheDefaultZoneAsItWas() throws Exception
    {
        TimeZone zone = TimeZone.getDefault();
        // Berlin differs from the zone the test had, so the check can tell whether the zone was
        // kept. The original zone is put back in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try
        {
            Object[][] rows = {{new Integer(7), "a", "note", new Timestamp(OPENED), new Double(1)}};
            // Column 4 is OPENED, the TIMESTAMP column, and reading it throws.
            new AppRecordsetJDBC().convertJDBCset(resultSet(rows, 4), AppDBConnectionEnum.datastore);
            assertEquals("Europe/Berlin", TimeZone.getDefault().getID());
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    void aTextSetOnANewRowIsNoLongerNullInTheAdoCopy()
    {
        AppRecordset rs = new AppRecordset();
        rs.setFields(new AppField[] {AppFieldFactory.getInstance().createField(7, "LABEL", 10)});
        rs.open();
        // The value is set on a new row with no further call, and the ADO copy must still see it
        // as not null.
        rs.addNew();
        rs.getField(0).setString("A");

        AppAdoRecordset ado = new AppAdoRecordset(rs);
        ado.moveFirst();
        assertFalse(ado.getField(0).isNull());
        assertEquals("A", ado.getField(0).getString());
    }

    @Test
    void stringValuesKeepTheirNullFlagAndTypeInTheStream()
    {
        AppDataStream out = new AppDataStream();
        // The cast picks the String constructor; a bare null would also match the constructor that
        // reads a stream.
        new AppStringValue((String) null).save(out);
        new AppCLobValue("clob").save(out);
        // Values are read back in the order they were saved.
        AppDataStream in = new AppDataStream(out.toByteArray());
        AppStringValue s = new AppStringValue(in);
        AppCLobValue c = new AppCLobValue(in);

        assertTrue(s.isNull());
        assertEquals("", s.getString());
        assertEquals(7, s.getType());
        assertFalse(c.isNull());
        assertEquals("clob", c.getString());
        assertEquals(10, c.getType());

        assertEquals(42L, new AppStringValue("42").getLong());
        // A null string reads as "" but is not parsed as 0: getLong throws.
        assertThrows(NumberFormatException.class, () -> new AppStringValue((String) null).getLong());
        assertTrue(new AppStringValue("a").compareTo(new AppStringValue("b")) < 0);
    }

    /** A forward result of the rows; reading column badColumn (1-based) fails, -1 for none. */
    private static ResultSet resultSet(final Object[][] rows, final int badColumn)
    {
        // The metadata answers only the calls listed. Any other call throws, so a new call made by
        // the conversion shows up as a failure.
        final ResultSetMetaData meta = (ResultSetMetaData) Proxy.newProxyInstance(
            ResultSetMetaData.class.getClassLoader(), new Class[] {ResultSetMetaData.class}, (p, m, a) -> {
                switch (m.getName())
                {
                    case "getColumnCount": return new Integer(NAMES.length);
                    case "getColumnType": return new Integer(TYPES[((Integer) a[0]).intValue() - 1]);
                    case "getColumnLabel": return NAMES[((Integer) a[0]).intValue() - 1];
                    case "getColumnDisplaySize": return new Integer(20);
                    case "getScale": return new Integer(0);
                    default: throw new UnsupportedOperationException(m.getName());
                }
            });
        // Arrays let the lambda change the cursor and the null flag. The cursor starts before the
        // first row.
        final int[] row = {-1};
        final boolean[] wasNull = {false};
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] {ResultSet.class},
            (p, m, a) -> {
                String n = m.getName();
                if (n.equals("getMetaData")) return meta;
                if (n.equals("setFetchSize")) return null;
                if (n.equals("beforeFirst")) { row[0] = -1; return null; }
                // next moves on one row and is false once past the last.
                if (n.equals("next")) return Boolean.valueOf(++row[0] < rows.length);
                if (n.equals("wasNull")) return Boolean.valueOf(wasNull[0]);
                // Only getters that take an int column index are supported.
                if (!n.startsWith("get") || a == null || !(a[0] instanceof Integer))
                    throw new UnsupportedOperationException(n);
                int col = ((Integer) a[0]).intValue();
                // A bad column throws before wasNull is updated.
                if (col == badColumn) throw new SQLException("cannot read column " + col);
                Object v = rows[row[0]][col - 1];
                wasNull[0] = v == null;
                // As in JDBC, a null number reads as 0, and wasNull reports it.
                if (n.equals("getInt")) return new Integer(v == null ? 0 : ((Number) v).intValue());
                if (n.equals("getDouble")) return new Double(v == null ? 0 : ((Number) v).doubleValue());
                // Strings and timestamps are returned as stored, null included.
                if (n.equals("getString") || n.equals("getTimestamp")) return v;
                throw new UnsupportedOperationException(n);
            });
    }
}
