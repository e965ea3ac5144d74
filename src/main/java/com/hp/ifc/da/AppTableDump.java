package com.hp.ifc.da;

import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppTableInfo;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Writes the contents of the tables as SQL scripts, one file "table.sql" a table with an insert
 * statement for every row: the repository tables always, the data tables too with the demo
 * data.
 */
public final class AppTableDump
{
    private AppTableDump()
    {
    }

    /**
     * Writes the scripts into the folder (created if needed).
     * @throws AppException when a script cannot be written
     */
    public static void exportToFile(String folder, boolean withDemoData)
    {
        File dir = new File(folder);
        // The result of mkdirs is not checked; a folder that cannot be made shows up as an
        // IOException on the first file, thrown on as an AppException.
        dir.mkdirs();
        AppDataMappingModel.initialize();
        AppTableInfo[] tables = AppDataMappingModel.getAllTables();
        for (int i = 0; i < tables.length; i++)
        {
            // Without demo data only the tables used in the designer are written.
            if (!withDemoData && !tables[i].isUsedInDesigner())
                continue;
            // Tables used in the designer are read from the repository, all others from the data
            // store.
            int conn = tables[i].isUsedInDesigner() ? AppDBConnectionEnum.repository : AppDBConnectionEnum.datastore;
            AppRecordset rs = AppQueryManager.executeQuery("select * from " + tables[i].getName(), conn);
            try
            {
                write(new File(dir, tables[i].getName() + ".sql"), tables[i].getName(), rs);
            }
            catch (IOException e)
            {
                throw new AppException("Cannot write the table " + tables[i].getName() + ": " + e.getMessage());
            }
            finally
            {
                // Released in the finally so that the recordset is freed even when the file cannot
                // be written.
                rs.release();
            }
        }
    }

    private static void write(File file, String table, AppRecordset rs) throws IOException
    {
        // The encoding is set so that the script does not depend on the platform default.
        Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try
        {
            AppField[] fields = rs.getFields();
            StringBuffer head = new StringBuffer("insert into ").append(table).append(" (");
            for (int i = 0; i < fields.length; i++)
            {
                if (i > 0)
                    head.append(", ");
                head.append(fields[i].getName());
            }
            head.append(") values (");
            // The pattern must match the TO_DATE mask in literal(); dates are written in UTC, so a
            // script reads the same on any host.
            SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            for (rs.moveFirst(); !rs.getEOF(); rs.moveNext())
            {
                // Each row starts from a copy of the head, so the head itself is never changed.
                StringBuffer sb = new StringBuffer(head.toString());
                for (int i = 0; i < fields.length; i++)
                {
                    if (i > 0)
                        sb.append(", ");
                    sb.append(literal(fields[i], f));
                }
                sb.append(");\r\n");
                w.write(sb.toString());
            }
        }
        finally
        {
            w.close();
        }
    }

    private static String literal(AppField field, SimpleDateFormat f)
    {
        if (field.isNull())
            return "NULL";
        switch (field.getType())
        {
            // A type 6 field is read as a date.
            case 6:
                Date d = field.getDate();
                return "TO_DATE('" + f.format(d) + "','YYYY/MM/DD HH24:MI:SS')";
            case 7:
            case 8:
            case 10:
            {
                String s = field.getString();
                StringBuffer sb = new StringBuffer("'");
                // Quotes are doubled, so it's becomes 'it''s'.
                for (int i = 0; i < s.length(); i++)
                {
                    char c = s.charAt(i);
                    sb.append(c);
                    if (c == '\'')
                        sb.append('\'');
                }
                return sb.append('\'').toString();
            }
            default:
                Object v = field.getValue();
                // Other types are written unquoted by toString; a null value also gives NULL.
                return v == null ? "NULL" : v.toString();
        }
    }

public static final String REVISION = "$Revision: 1 $";
}
