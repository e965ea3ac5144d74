package com.hp.ifc.ui.cpl.extr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassJoinInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSortInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrSystemInfo;
import com.hp.ifc.sys.AppOIDFactory;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The configuration file of the data extraction tool, written and read back.
 */
class AppExtrConfigFileTest {

    @TempDir
    File dir;

    /**
     * New ids as the logon gives them; without a database (no sequencer) from a fixed high value,
     * which is never set again once the sequencer works, so that ids of the server in the same
     * JVM are not made twice.
     */
    @BeforeAll
    static void oids() {
        try {
            AppOIDFactory.create();
        } catch (Throwable t) {
            AppOIDFactory.initialize(1, 4713L);
        }
    }

    private static AppExtrClassSourceInfo source(String table, String alias) {
        AppExtrClassSourceInfo s = new AppExtrClassSourceInfo();
        s.setTableName(table);
        s.setTableAlias(alias);
        return s;
    }

    private static AppExtrClassColumnInfo column(AppExtrClassSourceInfo source, String name, String alias) {
        AppExtrClassColumnInfo c = new AppExtrClassColumnInfo();
        c.setTableID(source.getID());
        c.setColumnName(name);
        c.setColumnAlias(alias);
        return c;
    }

    @Test
    void configurationComesBackFromTheFile() throws IOException {
        AppExtrSystemInfo system = new AppExtrSystemInfo();
        system.setCreateLog(true);
        system.setLogFile("extr.log");
        system.setCreateXML(true);
        system.setXmlFile("out.xml");
        system.setXmlApplicationName("SD");
        system.setEncodingUsed(true);
        system.setEncoding("UTF-8");

        AppExtrClassSourceInfo persons = source("persons", "p");
        AppExtrClassColumnInfo pid = column(persons, "id", "pid");
        pid.setBlocked(true);
        AppExtrClassInfo person = new AppExtrClassInfo();
        person.setName("Person");
        person.setSortOrder(0);
        person.setMaxRecords(100);
        person.setLoadInMemory(false);
        person.setSources(new AppExtrClassSourceInfo[] {persons});
        person.setColumns(new AppExtrClassColumnInfo[] {pid, column(persons, "name", "pname")});
        AppExtrClassSortInfo byName = new AppExtrClassSortInfo();
        byName.setColumn(column(persons, "name", null));
        byName.setSortType(2);
        person.setOrderings(new AppExtrClassSortInfo[] {byName});

        AppExtrClassSourceInfo addresses = source("addresses", "a");
        AppExtrClassSourceInfo streets = source("streets", "s");
        AppExtrClassInfo address = new AppExtrClassInfo();
        address.setName("Address");
        address.setSortOrder(1);
        address.setSources(new AppExtrClassSourceInfo[] {addresses, streets});
        address.setColumns(new AppExtrClassColumnInfo[] {column(addresses, "pid", "apid"), column(streets, "name", "street")});
        AppExtrClassJoinInfo join = new AppExtrClassJoinInfo();
        join.setColumnLeft(column(addresses, "sid", null));
        join.setColumnRight(column(streets, "id", null));
        address.setJoins(new AppExtrClassJoinInfo[] {join});
        address.setParentID(person.getID());
        address.setParentAttributeID(pid.getID());
        address.setParentRelatedColumnInfo(column(addresses, "pid", null));
        address.setParentRelationName("addresses");

        // the child first, so that reading has to parse its parent on the way
        Vector classes = new Vector();
        classes.addElement(address);
        classes.addElement(person);
        File file = new File(dir, "extr.cfg");
        assertTrue(file.createNewFile());
        new AppExtrConfigFile(file.getPath(), classes, null, system).WriteFile();

        AppExtrConfigFile read = new AppExtrConfigFile();
        read.setFileName(file.getPath());
        read.ReadFile();

        AppExtrSystemInfo sys = read.getSystemInfo();
        assertTrue(sys.getCreateLog());
        assertEquals("extr.log", sys.getLogFile());
        assertTrue(sys.getCreateXML());
        assertEquals("out.xml", sys.getXmlFile());
        assertEquals("SD", sys.getXmlApplicationName());
        assertTrue(sys.getEncodingUsed());
        assertEquals("UTF-8", sys.getEncoding());
        assertFalse(sys.getOutputToScreen());

        Vector back = read.getClassInfo();
        assertEquals(2, back.size());
        AppExtrClassInfo p = (AppExtrClassInfo) back.elementAt(0);
        AppExtrClassInfo a = (AppExtrClassInfo) back.elementAt(1);
        assertEquals("Person", p.getName());
        assertEquals(100, p.getMaxRecords());
        assertFalse(p.loadInMemory());
        assertFalse(p.isBlocked());
        assertEquals("persons", p.getSources()[0].getTableName());
        assertEquals("p", p.getSources()[0].getTableAlias());
        AppExtrClassColumnInfo[] pc = p.getColumns();
        assertEquals(2, pc.length);
        assertEquals("id", pc[0].getColumnName());
        assertEquals("pid", pc[0].getColumnAlias());
        assertTrue(pc[0].getBlocked());
        assertFalse(pc[1].getBlocked());
        assertEquals(p.getSources()[0].getID(), pc[1].getTableID());
        assertEquals(1, p.getOrderings().length);
        assertEquals(2, p.getOrderings()[0].getSortType());
        assertEquals("name", p.getOrderings()[0].getColumn().getColumnName());

        assertEquals("Address", a.getName());
        assertEquals(1, a.getSortOrder());
        assertEquals(-1, a.getMaxRecords());
        assertTrue(a.loadInMemory());
        assertEquals(2, a.getSources().length);
        assertEquals(2, a.getColumns().length);
        assertEquals(1, a.getJoins().length);
        assertEquals("sid", a.getJoins()[0].getColumnLeft().getColumnName());
        assertEquals(a.getSources()[1].getID(), a.getJoins()[0].getColumnRight().getTableID());
        assertEquals(0, a.getFilters().length);
        assertEquals(p.getID(), a.getParentID());
        assertEquals(pc[0].getID(), a.getParentAttributeID());
        assertEquals("pid", a.getParentRelatedColumnInfo().getColumnName());
        assertEquals(a.getSources()[0].getID(), a.getParentRelatedColumnInfo().getTableID());
        assertEquals("addresses", a.getParentRelationName());
        assertNull(p.getParentID());
    }

    @Test
    void aBlockedClassComesBackBlocked() throws IOException {
        AppExtrClassSourceInfo persons = source("persons", "p");
        AppExtrClassInfo person = new AppExtrClassInfo();
        person.setName("Person");
        person.setSortOrder(0);
        person.setBlocked(true);
        person.setSources(new AppExtrClassSourceInfo[] {persons});
        person.setColumns(new AppExtrClassColumnInfo[] {column(persons, "name", "pname")});
        AppExtrClassSourceInfo streets = source("streets", "s");
        AppExtrClassInfo street = new AppExtrClassInfo();
        street.setName("Street");
        street.setSortOrder(1);
        street.setSources(new AppExtrClassSourceInfo[] {streets});
        street.setColumns(new AppExtrClassColumnInfo[] {column(streets, "name", "sname")});
        Vector classes = new Vector();
        classes.addElement(person);
        classes.addElement(street);
        File file = new File(dir, "blocked.cfg");
        assertTrue(file.createNewFile());
        new AppExtrConfigFile(file.getPath(), classes, null, null).WriteFile();

        AppExtrConfigFile read = new AppExtrConfigFile();
        read.setFileName(file.getPath());
        read.ReadFile();

        Vector back = read.getClassInfo();
        assertEquals(2, back.size());
        AppExtrClassInfo s = (AppExtrClassInfo) back.elementAt(0);
        AppExtrClassInfo p = (AppExtrClassInfo) back.elementAt(1);
        assertEquals("Street", s.getName());
        assertFalse(s.isBlocked());
        assertEquals("Person", p.getName());
        assertTrue(p.isBlocked());
        assertEquals("name", p.getColumns()[0].getColumnName());
    }

    /** a class listed in CLASSES whose block was taken out of the file */
    @Test
    void aListedClassWithoutItsBlockIsLeftOut() throws IOException {
        AppExtrConfigFile read = new AppExtrConfigFile();
        read.setFileName(write("gone.cfg", "[CLASSES]\nNAME=Gone, Person\n\n[Person]\nSOURCE=persons\n"));
        read.ReadFile();

        Vector back = read.getClassInfo();
        assertEquals(1, back.size());
        AppExtrClassInfo p = (AppExtrClassInfo) back.elementAt(0);
        assertEquals("Person", p.getName());
        assertFalse(p.isBlocked());
        assertEquals(0, p.getSortOrder());
    }

    /** an unlisted class whose name is part of a listed one */
    @Test
    void anUnlistedClassInsideAListedNameIsBlocked() throws IOException {
        AppExtrConfigFile read = new AppExtrConfigFile();
        read.setFileName(write("part.cfg", "[CLASSES]\nNAME=Person\n\n[Person]\nSOURCE=persons\n\n[Per]\nSOURCE=pers\n"));
        read.ReadFile();

        AppExtrClassInfo per = (AppExtrClassInfo) read.getClassInfo().elementAt(1);
        assertEquals("Per", per.getName());
        assertEquals(-1, per.getSortOrder());
        assertTrue(per.isBlocked());
    }

    @Test
    void faultsAreReportedInOneMessageBox() throws Exception {
        File missing = new File(dir, "missing.cfg");
        final AppExtrConfigFile writer = new AppExtrConfigFile(missing.getPath(), new Vector(), null, null);
        assertTrue(errorsOf(writer::WriteFile).contains("281478324289545"));
        assertFalse(missing.exists());

        final AppExtrConfigFile reader = new AppExtrConfigFile();
        reader.setFileName(missing.getPath());
        assertTrue(errorsOf(reader::ReadFile).contains("281478324289544"));

        // a data source that cannot be reached stops the reading
        reader.setFileName(write("dsn.cfg", "[DSN]\nNAME=nowhere\nUSR=u\nPWD=p\n\n[CLASSES]\nNAME=A\n\n[A]\nSOURCE=t\n"));
        String errors = errorsOf(reader::ReadFile);
        assertTrue(errors.contains("281478324289539"), errors);
        assertTrue(errors.contains("281478324289537"), errors);
        assertEquals("nowhere", reader.getODBCInfo().getDSN());

        // a class that is its own parent, and a parent that is not there
        reader.setFileName(write("parents.cfg", "[CLASSES]\nNAME=A, B\n\n[A]\nSOURCE=t\nPARENT=A\n\n[B]\nSOURCE=u\nPARENT=[Nobody]\n"));
        errors = errorsOf(reader::ReadFile);
        assertTrue(errors.contains("A: 281478324289542"), errors);
        assertTrue(errors.contains("B: 281478324289543"), errors);
        assertEquals(2, reader.getClassInfo().size());
        assertNull(((AppExtrClassInfo) reader.getClassInfo().elementAt(1)).getParentID());
    }

    private String write(String name, String text) throws IOException {
        File f = new File(dir, name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getPath();
    }

    /** runs the action, which ends in a modal message box, and gives the text of that box */
    private static String errorsOf(Runnable action) throws InterruptedException {
        Thread t = new Thread(action);
        t.start();
        String text = null;
        for (long end = System.currentTimeMillis() + 10000; text == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find(w);
                    if (pane != null) {
                        text = String.valueOf(pane.getMessage());
                        w.dispose();
                    }
                }
            }
        }
        t.join(10000);
        assertFalse(t.isAlive());
        assertNotNull(text, "no message box");
        return text;
    }

    private static JOptionPane find(Component c) {
        if (c instanceof JOptionPane)
            return (JOptionPane) c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                JOptionPane p = find(child);
                if (p != null)
                    return p;
            }
        return null;
    }
}
