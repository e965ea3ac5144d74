package com.hp.ifc.ui.cpl.extr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppButton;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The external database configuration form on a JDBC source of the test: an H2 database the
 * test makes, reached through the ODBC data source name the form connects with (the test's
 * driver takes the place of the ODBC bridge, which no Java here has). Opening a configuration
 * file reads the source's columns for the columns named without their table; the file is
 * saved back.
 */
class AppExtDBConfigFormTest {

    private static final String SOURCE = "jdbc:h2:mem:h5extsource;DB_CLOSE_DELAY=-1";

    /** jdbc:odbc:h5src goes to the test's H2 database */
    static final class OdbcSource implements Driver {
        public Connection connect(String url, Properties info) throws SQLException {
            return acceptsURL(url) ? DriverManager.getConnection(SOURCE, info) : null;
        }
        public boolean acceptsURL(String url) { return "jdbc:odbc:h5src".equals(url); }
        public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
        public int getMajorVersion() { return 1; }
        public int getMinorVersion() { return 0; }
        public boolean jdbcCompliant() { return false; }
        public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
    }

    @TempDir
    File home;

    @Test
    void aConfigurationIsOpenedOnTheSourceAndSaved() throws Exception {
        AppExtrConfigFileTest.oids();
        Connection c = DriverManager.getConnection(SOURCE, "sa", "");
        c.createStatement().execute("CREATE TABLE PERSONS (PID INT, PNAME VARCHAR(40))");
        Driver odbc = new OdbcSource();
        DriverManager.registerDriver(odbc);
        write(new File(home, ".odbc.ini"), "[ODBC Data Sources]\nh5src = H2\n\n[h5src]\nDriver = H2\n");
        File folder = new File(new File(AppSystem.getRootFolder(), "data_exchange"), "config");
        boolean made = !folder.exists();
        folder.mkdirs();
        File ini = new File(folder, "h5extr-test.ini");
        write(ini, "[DSN]\nNAME=h5src\nUSR=sa\nPWD=\n\n[CLASSES]\nNAME=Person\n\n"
            + "[Person]\nSOURCE=PERSONS\nATT=[pid], [pname]\nCOLUMNS=PID AS pid, PNAME AS pname\n");
        String userHome = System.getProperty("user.home");
        AppExtDBConfigForm form = null;
        try {
            System.setProperty("user.home", home.getPath());
            form = new AppExtDBConfigForm();
            System.setProperty("user.home", userHome);

            ListItem[] files = form.oFileViewPane.lvFiles.getItems();
            for (int i = 0; i < files.length; i++)
                files[i].setSelected(files[i].getSubItem(1).equals(ini.getPath()));
            // the user activates the file (Enter or a double click) and clicks Modify
            Method activate = ListView.class.getDeclaredMethod("onItemActivate", Event.class);
            activate.setAccessible(true);
            activate.invoke(form.oFileViewPane.lvFiles, Event.EMPTY);
            button(form.oFileViewPane, "bModify").performClick();

            assertEquals("h5src", form.oTabs._oODBCInfo.getDSN());
            assertEquals(1, form.oTabs.vClasses.size());
            AppExtrClassInfo person = (AppExtrClassInfo) form.oTabs.vClasses.elementAt(0);
            assertEquals("Person", person.getName());
            AppExtrClassColumnInfo[] columns = person.getColumns();
            assertEquals(2, columns.length);
            // found in the source's table, which the file does not name with the column
            assertEquals("PID", columns[0].getColumnName());
            assertEquals(person.getSources()[0].getID(), columns[0].getTableID());
            assertEquals("pname", columns[1].getColumnAlias());

            form.bSave.performClick();
            String saved = new String(Files.readAllBytes(ini.toPath()), "UTF-8");
            assertTrue(saved.contains("NAME=h5src"), saved);
            assertTrue(saved.contains("[Person]"), saved);
            assertTrue(saved.contains("PERSONS"), saved);
        } finally {
            System.setProperty("user.home", userHome);
            if (form != null)
                form.dispose();
            DriverManager.deregisterDriver(odbc);
            c.createStatement().execute("DROP TABLE PERSONS");
            c.close();
            ini.delete();
            if (made) {
                folder.delete();
                folder.getParentFile().delete();
            }
        }
    }

    private static AppButton button(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        AppButton b = (AppButton) f.get(owner);
        assertNotNull(b);
        return b;
    }

    private static void write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }
}
