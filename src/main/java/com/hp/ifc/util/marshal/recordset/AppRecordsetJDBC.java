package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.rep.AppConnectionInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.TimeZone;

/**
 * Purpose: converts a JDBC recordset to a Smart Data recordset.
 */

public class AppRecordsetJDBC {

    AppTransferTypesJDBC typeList = null; // translates SD types to JDBC types.
    public static final String REVISION = "$Revision: 3 $";

    /**
     * Convert a JDBC result set into a Smart Data recordset.
     *
     * @param rs  a JDBC recordset
     * @param connId index of the connection to be used
     *
     */
    public final AppRecordset convertJDBCset(ResultSet rs, int connId) throws SQLException {
        // The fetch size and beforeFirst are skipped under USEJDK11, because those ResultSet
        // methods need a newer JDBC level.
        if (!AppCompilerDirectives.USEJDK11)
            rs.setFetchSize(50);
        int i, count, type;
        AppARM arm = new AppARM("QueryConvertRecordset", "Convert Recordset");
        arm.initTransaction();
        arm.startTransaction();

        AppRecordset recordset = new AppRecordset();

        typeList = AppTransferTypesJDBC.getTypeList(AppConnectionInfo.get(connId).getSQLDialect());
        AppField[] fields = getColumnList(rs);
        count = fields.length;
        recordset.setFields(fields);
        recordset.open();

        int[] fieldType = new int[fields.length]; // do this once for faster access
        // The types are cached once, so the per-row switch does not call getType for every cell.
        for (i = 0; i < fieldType.length; fieldType[i] = fields[i].getType(), i++) ;

        if (!AppCompilerDirectives.USEJDK11)
            rs.beforeFirst();

        // Copy all fields to the Smart Data fields.

        while (rs.next()) {
            recordset.addNew();
            for (i = 0; i < count; i++) {

                try {
                    // For example, SD field 0 is read from JDBC column 1.
                    int ix = i + 1;  // JDBC starts at 1; SD starts at 0.

                    type = fieldType[i];
                    switch (type) {


                        case 2:
                            recordset.setInt(rs.getInt(ix), i);
                            break;
                        case 3:
                            recordset.setLong(rs.getLong(ix), i);
                            break;
                        case 4:
                            recordset.setDouble(rs.getDouble(ix), i);
                            break;
                        case 5:
                            recordset.setFloat(rs.getFloat(ix), i);
                            break;
                        case 6: {
                            // read the timestamp with UTC as the default time zone
                            Timestamp ts;
                            synchronized (AppRecordsetJDBC.class) {
                                String tz = TimeZone.getDefault().getID();
                                // The JVM-wide default zone is switched to UTC only while the
                                // timestamp is read, then restored; other threads running at that
                                // moment also see UTC.
                                TimeZone.setDefault(AppCalendar.TZ_UTC);
                                try {
                                    ts = rs.getTimestamp(ix);
                                } finally {
                                    TimeZone.setDefault(TimeZone.getTimeZone(tz));
                                }
                            }
                            // A null timestamp is passed through as null; otherwise it is copied
                            // into a plain Date.
                            recordset.setDate(ts != null ? new Date(ts.getTime()) : ts, i);
                            break;
                        }
                        case 7:
                            recordset.setString(rs.getString(ix), i);
                            break;
                        case 8:
                            recordset.setString(rs.getString(ix), i);
                            break;
                        default:
                            throw new RuntimeException("Not a valid datatype " + type);
                    }// switch
                    // wasNull refers to the last getter called, so this must come straight after
                    // the read in the switch.
                    if (rs.wasNull())
                        recordset.getField(i).setNull();
                } catch (Throwable e) {
                    AppLog.log("Data Access", e);
                }

            }
        }

        // Leave cursor at top.
        recordset.moveFirst();
        // The ARM transaction is stopped only on a normal return; an SQLException thrown earlier
        // leaves it open.
        arm.stopTransaction();
        return recordset;
    }

    /**
     * Fill in the fields array with Smart Data field objects, by reading metadata.
     * <p>
     * @param rs contains the result set.
     **/

    private final AppField[] getColumnList(ResultSet rs) throws SQLException {
        AppFieldFactory factory = AppFieldFactory.getInstance();
        AppField[] fields = new AppField[0];

        ResultSetMetaData rsmd = rs.getMetaData();
        int columnCount = rsmd.getColumnCount();

        // Fill this array
        fields = new AppField[columnCount];

        for (int i = 1; i <= columnCount; i++) {
            int type = rsmd.getColumnType(i);
            String name = rsmd.getColumnLabel(i);
            int width = rsmd.getColumnDisplaySize(i);
            // check for data type with unrealistic width indications -----------------

            if (width == 0 && type == java.sql.Types.LONGVARCHAR) {
                width = 65535;
            }

            rsmd.getScale(i);

            // The JDBC type is replaced by the SD type code before the field is created.
            type = AppTransferTypes.getTypeSdCode(type);

            fields[i - 1] = factory.createField(type, name, width);
        }
        return fields;
    }

// Determines the row count by scrolling to the last row.
    private int getSize(ResultSet rs) {
        if (AppCompilerDirectives.USEJDK11) return 0;
        int count = 0;

        try {
            rs.last();
            count = rs.getRow();
            rs.beforeFirst();

        } catch (SQLException e) {
            StringBuffer sb = new StringBuffer();
            sb.append("JDBC error ").append(e.getErrorCode()).append(": "); // SQL vendor defined code
            sb.append(e.getMessage()).append(", SQL state: ");
            sb.append(e.getSQLState());
            throw new AppException(sb.toString());
        } catch (NullPointerException e) {
            throw new AppException("Null pointer : " + e.getMessage());
        } catch (Exception e) {
            throw new AppException(e.getMessage());
        }
        return count;

    }

}
