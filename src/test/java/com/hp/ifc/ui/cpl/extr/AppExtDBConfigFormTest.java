package com.hp.ifc.ui.cpl.extr;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSortInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.RuleDialogs;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The external database configuration form on a JDBC source of the test: an H2 database the
 * test makes, reached through the ODBC data source name the form connects with (the test's
 * driver takes the place of the ODBC bridge, which no Java here has). Opening a configuration
 * file reads the source's columns for the columns named without their table; the file is
 * saved back. A class is edited in its wizard, whose tables and sorts dialogs read the source.
 */
class AppExtDBConfigFormTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open. The
     * driver's connections and the test's connection c therefore see the same tables.
     */
    private static final String SOURCE = "jdbc:h2:mem:h5extsource;DB_CLOSE_DELAY=-1";

    /** jdbc:odbc:h5src goes to the test's H2 database */
    static final class OdbcSource implements Driver {
        /**
         * Returns null for any other URL, as JDBC asks, so DriverManager goes on to its other
         * drivers.
         */
        public Connection connect(String url, Properties info) throws SQLException {
            // The caller's properties, with user and password, are passed on unchanged.
            return acceptsURL(url) ? DriverManager.getConnection(SOURCE, info) : null;
        }
        public boolean acceptsURL(String url) { return "jdbc:odbc:h5src".equals(url); }
        public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
        public int getMajorVersion() { return 1; }
        public int getMinorVersion() { return 0; }
        public boolean jdbcCompliant() { return false; }
        public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
    }

    /**
     * Made the user's home while the form is built, so it reads the .odbc.ini written here.
     */
    @TempDir
    File home;

    private Connection c;
    private Driver odbc;
    private File folder;
    private boolean made;
    private File ini;
    private AppExtDBConfigForm form;

    @BeforeEach
    void source() throws Exception {
        // Gives the info objects their new ids, with or without a sequencer.
        AppExtrConfigFileTest.oids();
        c = DriverManager.getConnection(SOURCE, "sa", "");
        // ORGS has ONAME first: the sorts test picks the table's first column and expects ONAME.
        c.createStatement().execute("CREATE TABLE PERSONS (PID INT, PNAME VARCHAR(40))");
        c.createStatement().execute("CREATE TABLE ORGS (ONAME VARCHAR(40), OID INT)");
        odbc = new OdbcSource();
        // Registered for each test and deregistered in drop, so drivers do not pile up across
        // tests.
        DriverManager.registerDriver(odbc);
        // Lists h5src as the one data source, with an H2 driver, in the ODBC ini format.
        write(new File(home, ".odbc.ini"), "[ODBC Data Sources]\nh5src = H2\n\n[h5src]\nDriver = H2\n");
        folder = new File(new File(AppSystem.getRootFolder(), "data_exchange"), "config");
        // Recorded before mkdirs, so drop removes only folders this test made.
        made = !folder.exists();
        folder.mkdirs();
        ini = new File(folder, "h5extr-test.ini");
        // The columns are named without their table; opening has to find PERSONS in the source.
        write(ini, "[DSN]\nNAME=h5src\nUSR=sa\nPWD=\n\n[CLASSES]\nNAME=Person\n\n"
            + "[Person]\nSOURCE=PERSONS\nATT=[pid], [pname]\nCOLUMNS=PID AS pid, PNAME AS pname\n");
    }

    @AfterEach
    void drop() throws Exception {
        // Closed first, while the source it may still use is there.
        if (form != null)
            TestAdministratorConsole.close(form);
        DriverManager.deregisterDriver(odbc);
        // The database outlives the connection, so the tables are dropped or the next CREATE TABLE
        // fails.
        c.createStatement().execute("DROP TABLE PERSONS");
        c.createStatement().execute("DROP TABLE ORGS");
        c.close();
        ini.delete();
        if (made) {
            // delete removes only an empty folder, so one holding other files stays. data_exchange
            // is removed after config.
            folder.delete();
            folder.getParentFile().delete();
        }
    }

    /** The form (its ODBC settings read from the test's home) with the test's file opened. */
    private AppExtDBConfigForm open() throws Exception {
        String userHome = System.getProperty("user.home");
        try {
            // Set only around the constructor and restored in finally, so a failing constructor
            // does not leave the home changed.
            System.setProperty("user.home", home.getPath());
            form = new AppExtDBConfigForm();
        } finally {
            System.setProperty("user.home", userHome);
        }
        ListItem[] files = form.oFileViewPane.lvFiles.getItems();
        for (int i = 0; i < files.length; i++)
            files[i].setSelected(files[i].getSubItem(1).equals(ini.getPath()));
        // the user activates the file (Enter or a double click) and clicks Modify
        activate(form.oFileViewPane.lvFiles);
        button(form.oFileViewPane, "bModify").performClick();
        return form;
    }

    @Test
    void aConfigurationIsOpenedOnTheSourceAndSaved() throws Exception {
        open();
        assertEquals("h5src", form.oTabs._oODBCInfo.getDSN());
        assertEquals(1, form.oTabs.vClasses.size());
        AppExtrClassInfo person = (AppExtrClassInfo) form.oTabs.vClasses.elementAt(0);
        assertEquals("Person", person.getName());
        AppExtrClassColumnInfo[] columns = person.getColumns();
        assertEquals(2, columns.length);
        // found in the source's table, which the file does not name with the column
        assertEquals("PID", columns[0].getColumnName());
        // The column is tied to the source by its id, not by the table name.
        assertEquals(person.getSources()[0].getID(), columns[0].getTableID());
        assertEquals("pname", columns[1].getColumnAlias());

        String saved = save();
        assertTrue(saved.contains("NAME=h5src"), saved);
        assertTrue(saved.contains("[Person]"), saved);
        assertTrue(saved.contains("PERSONS"), saved);
    }

    /** Another data source chosen on the ODBC page of an opened file stays chosen and is saved. */
    @Test
    void anotherDataSourceIsChosen() throws Exception {
        write(new File(home, ".odbc.ini"), "[ODBC Data Sources]\nh5src = H2\nh5other = H2\n\n[h5src]\nDriver = H2\n\n[h5other]\nDriver = H2\n");
        open();
        ComboBox dsn = (ComboBox) TestAdministratorConsole.field(form.oTabs.tODBC, "cbDSN");
        // The combo box shows "name (driver)"; sDSN holds the name alone.
        dsn.setSelectedItem("h5other (H2)");
        assertEquals("h5other (H2)", dsn.getSelectedItem());
        assertEquals("h5other", form.oTabs.sDSN);
        assertTrue(save().contains("NAME=h5other"));
    }

    /** A fourth sort entered in the sorts dialog below three others is one of its sorts. */
    @Test
    void theSortsDialogKeepsAFourthSort() throws Exception {
        open();
        AppExtrClassInfo person = (AppExtrClassInfo) form.oTabs.vClasses.elementAt(0);
        // Three sorts on pname fill editors 0 to 2, so editor 3 is the fourth, empty one.
        AppExtrClassSortInfo[] three = new AppExtrClassSortInfo[3];
        for (int i = 0; i < three.length; i++) {
            three[i] = new AppExtrClassSortInfo();
            three[i].setColumn(person.getColumns()[1]);
        }
        AppExtSortsDialog sorts = new AppExtSortsDialog(form.oTabs._JDBC, new AppExtrClassSources(person.getSources()), three);
        ((OrderEditor[]) TestAdministratorConsole.field(sorts, "orderEditor"))[3].setColumnInfo(person.getColumns()[0]);
        assertEquals(4, sorts.getSortInfos().length);
        assertEquals("PID", sorts.getSortInfos()[3].getColumn().getColumnName());
        sorts.dispose();
    }

    /** A range filter read from the file keeps its bounds as written, and is saved so. */
    @Test
    void aRangeFilterKeepsItsBounds() throws Exception {
        write(ini, "[DSN]\nNAME=h5src\nUSR=sa\nPWD=\n\n[CLASSES]\nNAME=Person\n\n"
            + "[Person]\nSOURCE=PERSONS\nATT=[pname]\nCOLUMNS=PNAME AS pname\nCONDITION=PNAME BETWEEN 'a' AND 'm'\n");
        open();
        AppExtrClassInfo person = (AppExtrClassInfo) form.oTabs.vClasses.elementAt(0);
        assertEquals(1, person.getFilters().length);
        // The bounds without the quotes the file writes around them.
        assertArrayEquals(new Object[] {"a", "m"}, person.getFilters()[0].getValues());
        String saved = save();
        assertTrue(saved.contains("BETWEEN 'a' AND 'm'"), saved);
    }

    /**
     * The class opened from the classes page in its wizard: the tables dialog adds a table of the
     * source with an alias, the sorts dialog sorts by a column of it (chosen in the menu of its
     * field button), descending; saved in the file.
     */
    @Test
    void theClassWizardTakesTablesAndSortsFromTheirDialogs() throws Exception {
        // as the form's own main, behind the logon
        TestLogon.start();
        open();
        ListView classes = (ListView) TestAdministratorConsole.field(form.oTabs.tClasses, "lvClasses");
        classes.getItems()[0].setSelected(true);
        activate(classes);
        // Modify opens the wizard and is not waited on; waitForForm finds the wizard.
        RuleDialogs.clickLater(button(form.oTabs.tClasses, "bModify"));
        Form wizard = TestAdministratorConsole.waitForForm(AppExtrClassWizard.class);

        RuleDialogs.clickLater((Control) TestAdministratorConsole.field(wizard, "bTables"));
        final AppExtTablesDialog tables = (AppExtTablesDialog) TestAdministratorConsole.waitForForm(AppExtTablesDialog.class);
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                ListView available = (ListView) TestAdministratorConsole.field(tables, "lvAvailableTables");
                ListItem[] items = available.getItems();
                for (int i = 0; i < items.length; i++)
                    items[i].setSelected("ORGS".equals(items[i].getText()));
                activate(available);
                RuleDialogs.click(button(tables, "bAdd"));
                ListView chosen = (ListView) TestAdministratorConsole.field(tables, "lvSelectedTables");
                // Item 0 is the class's own PERSONS; item 1 is the ORGS just added.
                chosen.getItem(1).setSelected(true);
                activate(chosen);
                ((Control) TestAdministratorConsole.field(tables, "eAlias")).setText("ORG");
            }
        });
        RuleDialogs.ok(tables);
        // The wizard's sources, PERSONS first, ORGS second with the alias.
        assertEquals("ORG", ((AppExtrClassSourceInfo[]) TestAdministratorConsole.field(wizard, "_sources"))[1].getTableAlias());

        RuleDialogs.clickLater((Control) TestAdministratorConsole.field(wizard, "bSorts"));
        Form sorts = TestAdministratorConsole.waitForForm(AppExtSortsDialog.class);
        final OrderEditor first = ((OrderEditor[]) TestAdministratorConsole.field(sorts, "orderEditor"))[0];
        // The field button opens a menu; clickLater does not wait for it, so choose can act on it.
        RuleDialogs.clickLater((Control) TestAdministratorConsole.field(first.bFields, "bFields"));
        // the source's sub menu, whose first item is the table's first column
        RuleDialogs.choose("ORG");
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                first.rbDesc.setChecked(true);
            }
        });
        RuleDialogs.ok(sorts);
        RuleDialogs.ok(wizard);

        String saved = save();
        // The table written with its alias, and the sort given by the alias's column.
        assertTrue(saved.contains("ORGS ORG"), saved);
        assertTrue(saved.contains("ORDERBY=ORG.ONAME DESC"), saved);
    }

    /** The form's Save clicked; gives the file saved. */
    private String save() throws Exception {
        form.bSave.performClick();
        // The saved file read as UTF-8.
        return new String(Files.readAllBytes(ini.toPath()), "UTF-8");
    }

    /** The chosen item of the list activated (Enter or a click). */
    private static void activate(ListView list) throws Exception {
        // onItemActivate is not public, so it is called through reflection with accessibility
        // turned on.
        Method activate = ListView.class.getDeclaredMethod("onItemActivate", Event.class);
        activate.setAccessible(true);
        activate.invoke(list, Event.EMPTY);
    }

    private static AppButton button(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared by the owner's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        AppButton b = (AppButton) f.get(owner);
        assertNotNull(b);
        return b;
    }

    private static void write(File f, String text) throws Exception {
        // FileWriter uses the platform's default charset; every text written here is ASCII.
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }
}
