package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppItemFolderAccess;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.wf.AppSession;
import com.ms.wfc.ui.Button;
import com.ms.wfc.core.Event;
import com.hp.ifc.ui.print.AppPrintInfo;
import com.hp.ifc.ui.print.AppPrintUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.io.TempDir;

import org.junit.jupiter.api.Test;

/**
 * A data form of the item entity of the repository scripts (form 100), opened by the form manager
 * on the console's session: fields of several types filled as the user does, saved and opened
 * again; a required field left empty is refused with the form's message.
 */
public class AppDataFormTest {

    static final long ITEM = 5000100L;
    static final long NAME = 5100101L;
    static final long DESCRIPTION = 5100102L;
    static final long QUANTITY = 5100103L;
    static final long DUE = 5100104L;
    static final long DONE = 5100105L;
    static final long CATEGORY = 5100106L;

    /** Runs the steps on the event thread, as the user's actions run, and passes on a failure. */
    public static void onEdt(final Step step) throws Exception {
        final Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    step.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        if (failure[0] instanceof Exception)
            throw (Exception) failure[0];
        if (failure[0] != null)
            throw (Error) failure[0];
    }

    public interface Step {
        void run() throws Exception;
    }

    /** A value entered in a field: the field takes it and tells its binder, as after an edit. */
    public static void enter(IAppDataWindow dw, long attribute, Object value) {
        IAppDataField f = dw.getDataField(new AppOID(attribute));
        assertNotNull(f, "no field of " + attribute);
        f.setValue(value);
        ((AppAbstractDataField) f).onValueChanged(Event.EMPTY);
    }

    public static Object shown(IAppDataWindow dw, long attribute) {
        return dw.getDataField(new AppOID(attribute)).getValue();
    }

    @Test
    void anItemIsFilledSavedAndOpenedAgain() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(ITEM));
        final double due = new AppCalendar(2024, 3, 5, 7, 4, 9).toDouble();
        final AppOID[] id = new AppOID[1];
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertEquals(new AppOID(100L), dw.getFormInfo().getID());
                    assertTrue(dw.openNew());
                    enter(dw, NAME, "third");
                    enter(dw, DESCRIPTION, "three");
                    enter(dw, QUANTITY, new Double(3.25));
                    enter(dw, DUE, new Double(due));
                    enter(dw, DONE, Boolean.TRUE);
                    // the category is looked up by the field, as a choice from its list is
                    IAppDataField category = dw.getDataField(new AppOID(CATEGORY));
                    category.setValue(new AppOID(161L));
                    assertTrue(category.validate());
                    assertTrue(((AppDataForm) dw).save());
                    id[0] = dw.getEntity().getID();
                    ((AppDataForm) dw).close();
                }
            });
            onEdt(new Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(id[0], false));
                    assertEquals("third", shown(dw, NAME));
                    assertEquals("three", shown(dw, DESCRIPTION));
                    assertEquals(new Double(3.25), shown(dw, QUANTITY));
                    assertEquals(due, ((Double) shown(dw, DUE)).doubleValue(), 1e-6);
                    assertEquals(Boolean.TRUE, shown(dw, DONE));
                    assertEquals(new AppOID(161L), shown(dw, CATEGORY));
                    // the lookup shows the category's name
                    assertEquals("B", dw.getDataField(new AppOID(CATEGORY)).getDelegate().getText());
                    ((AppDataForm) dw).close();
                }
            });
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            dialogs.end();
        }
    }

    @Test
    void aRequiredFieldLeftEmptyIsRefused() throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(ITEM));
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.openNew());
                    enter(dw, DESCRIPTION, "no name");
                    assertFalse(((AppDataForm) dw).save());
                    assertTrue(dw.getEntity().isNew());
                    ((AppDataForm) dw).close();
                }
            });
            // the form showed the entity's message of missing required fields (its number: no
            // texts are loaded)
            String message = AppMsg.create(1L, new AppOID(ITEM), new AppOID[] {new AppOID(NAME)})
                .getMessage(AppUIManager.getSession().getDictionary());
            assertTrue(dialogs.texts.size() >= 1, "no message shown");
            assertTrue(((String) dialogs.texts.elementAt(0)).startsWith(message), String.valueOf(dialogs.texts));
        } finally {
            dialogs.end();
        }
    }

    @Test
    void anOpenFormIsPrintedToHtml(@TempDir final Path dir) throws Exception {
        TestLogon.start();
        final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(ITEM));
        // a form style sheet as the product's stylesheets/form folder holds them (none is in the
        // sources): one line a field
        final Path xsl = Files.write(dir.resolve("plain.xsl"), ("<xsl:stylesheet version=\"1.0\" "
            + "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:output method=\"html\"/>"
            + "<xsl:template match=\"/OpenView\"><body><xsl:for-each select=\"data/entity/group/field\">"
            + "<p><xsl:value-of select=\"@key\"/>=<xsl:value-of select=\".\"/></p></xsl:for-each></body>"
            + "</xsl:template></xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        final String[] report = new String[1];
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() throws Exception {
                    AppDataForm form = (AppDataForm) AppUIManager.createDataWindow(item);
                    assertTrue(form.open(new AppOID(150L), false));
                    AppPrintInfo info = form.createPrintInfo();
                    info.setStyleSheet(xsl.toString());
                    report[0] = AppPrintUtilities.createReport(form, info, dir.resolve("form.xml").toString(),
                        dir.resolve("form.html").toString());
                    form.close();
                }
            });
        } finally {
            dialogs.end();
        }
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        assertEquals(dir.resolve("form.html").toString(), report[0]);
        String html = new String(Files.readAllBytes(dir.resolve("form.html")), StandardCharsets.UTF_8);
        assertTrue(html.contains("<p>5100101=first</p>"), html);
        assertTrue(html.contains("<p>5100103=1.5</p>"), html);
        assertTrue(html.contains("<p>5100106=A</p>"), html);
    }

    /**
     * A role that may add and view e-mails but may not change service calls: the e-mails field
     * of a new service call (an empty set, no row selected) offers no New.
     */
    @Test
    void anEmptySetOffersNoNewWhenTheRoleMayNotAddUnderItsParent() throws Exception {
        final AppSession s = TestLogon.start();
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() throws Exception {
                    IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(563019801L)));
                    assertTrue(dw.openNew());
                    AppGridPaneField mails = (AppGridPaneField) dw.getDataField(new AppOID(633318790267038L));
                    Button bNew = (Button) TestAdministratorConsole.field(mails, "bNew");
                    assertTrue(bNew.getEnabled());
                    AppItemFolderAccess access = new AppItemFolderAccess();
                    access.entityID = new AppOID(633318790267031L);
                    access.setViewAllowed(true);
                    access.setInsertAllowed(true);
                    AppRoleInfo role = new AppRoleInfo();
                    role.setItemFolderAccess(access);
                    Field roleInfo = AppSession.class.getDeclaredField("roleInfo");
                    roleInfo.setAccessible(true);
                    Method enableButtons = AppGridPaneField.class.getDeclaredMethod("enableButtons");
                    enableButtons.setAccessible(true);
                    AppRoleInfo own = s.getRoleInfo();
                    roleInfo.set(s, role);
                    try {
                        enableButtons.invoke(mails);
                    } finally {
                        roleInfo.set(s, own);
                    }
                    assertFalse(bNew.getEnabled());
                    ((AppDataForm) dw).close();
                }
            });
        } finally {
            dialogs.end();
        }
    }

    @Test
    void theCommandLineOpensTheFormOfItsCriteria() throws Exception {
        TestLogon.start();
        final IAppWindow[] window = new IAppWindow[1];
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() {
                    // what sd_dataform item "name=second" hands on
                    window[0] = AppDataForm.openForm(new String[] {"item", "name=second"});
                }
            });
            assertTrue(window[0] instanceof IAppDataWindow, String.valueOf(window[0]) + " " + dialogs.texts);
            final IAppDataWindow dw = (IAppDataWindow) window[0];
            onEdt(new Step() {
                public void run() {
                    assertEquals(new AppOID(151L), dw.getEntity().getID());
                    assertEquals("second", shown(dw, NAME));
                    ((AppDataForm) dw).close();
                }
            });
        } finally {
            dialogs.end();
        }
    }

    @Test
    void theCommandLineWithoutCriteriaOpensANewForm() throws Exception {
        TestLogon.start();
        final IAppWindow[] window = new IAppWindow[1];
        Dialogs dialogs = new Dialogs();
        try {
            onEdt(new Step() {
                public void run() {
                    // what sd_dataform item hands on
                    window[0] = AppDataForm.openForm(new String[] {"item"});
                }
            });
            assertTrue(window[0] instanceof IAppDataWindow, String.valueOf(window[0]) + " " + dialogs.texts);
            final IAppDataWindow dw = (IAppDataWindow) window[0];
            onEdt(new Step() {
                public void run() {
                    assertTrue(dw.getEntity().isNew());
                    ((AppDataForm) dw).close();
                }
            });
        } finally {
            dialogs.end();
        }
    }
}
