package com.hp.ifc.ui.cmd;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.idk.rep.WFEmail;
import com.hp.ifc.bus.AppBusinessManager;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBarTest;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.AppAdministratorConsole;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Button;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Smart link actions from the administrator console's own nodes: an application (a script that
 * writes its arguments to a file in its working folder) defined in the Applications node, and two
 * smart actions of the items on their Smart bar with that application, one with a parameter of a
 * text and the item's name, one with a mailto: link with the item's name as subject. Given to
 * role 3 and read again as the next logon reads them, the item's form offers them: the first runs
 * the script with the text and the name, the second records a new e-mail of the item with that
 * recipient and subject.
 */
class ActionsSmartLinkTest {

    static final long APPLICATION = 415961L;
    static final long SMART_ACTION = 416361L;
    static final long ITEM = 5000100L;
    static final long EMAIL = 633318790267031L;

    @Test
    void theItemsSmartActionsRunTheApplicationAndRecordAMailtoAsAnEmail(@TempDir Path dir) throws Exception {
        AppSession s = TestLogon.start();
        AppGeneralSettings.saveBooleanSetting(s, 633318790332496L, true);
        File script = dir.resolve("args.sh").toFile();
        // The script writes all its arguments to args.txt in its working folder, which the
        // application below sets to dir.
        Files.write(script.toPath(), "#!/bin/sh\necho \"$@\" > args.txt\n".getBytes());
        // Without the execute bit the application could not run the script.
        assertTrue(script.setExecutable(true));
        // The item's name goes into attribute 5100101, the same attribute the action's parameter
        // path names below.
        final AppOID item = create(s, ITEM, new long[] {5100101L}, new Object[] {"HF smart item"});

        AppOID toScript, toMail;
        AppAdministratorConsole console = TestAdministratorConsole.open();
        try {
            IAppDataWindow application = newItem((AppTableView) TestAdministratorConsole.showNode(console, AppObjectModel.getEntityInfo(new AppOID(APPLICATION))), APPLICATION);
            // Name, script path and working folder of the application.
            enter(application, new long[] {6860005L, 415969L, 415980L}, new Object[] {"HF args", script.getPath(), dir.toString()});
            AppOID app = saveAndClose(application);
            toScript = smartAction(console, "HF tell the script", app, "hello ");
            // The subject is left open at the end of the link, so the item's name is appended to
            // it.
            toMail = smartAction(console, "HF mail the item", app, "mailto:someone@example.invalid?subject=");
        } finally {
            TestAdministratorConsole.close(console);
        }
        // role 3 may use them, as the scripts give access (the program's forms leave role 3's
        // action access alone: AppItemAccessForm drops its tab for role 3, AppRoleForm the role's
        // entity access)
        create(s, 2857959516L, new long[] {2857959519L, 2857959521L}, new Object[] {new Long(3L), toScript});
        create(s, 2857959516L, new long[] {2857959519L, 2857959521L}, new Object[] {new Long(3L), toMail});
        // the role's access read again, as the console's next logon reads it (the actions are
        // first read by the Actions menu below)
        AppCacheManager.purgeCache();
        // The cache is purged and the session's roleInfo field replaced by reflection, so role 3's
        // new access counts without a new logon.
        Field roleInfo = AppSession.class.getDeclaredField("roleInfo");
        roleInfo.setAccessible(true);
        roleInfo.set(s, AppBusinessManager.getRoleInfo(s.getApplAccount().getID()));

        final IAppDataWindow[] form = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                form[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(ITEM)));
                assertTrue(form[0].open(item, false));
            }
        });
        choose("HF tell the script");
        File args = new File(dir.toFile(), "args.txt");
        // The script runs apart from the test; waits up to 20 s for args.txt to fill, and length()
        // is 0 while the file does not exist yet.
        for (long end = System.currentTimeMillis() + 20000; !(args.length() > 0) && System.currentTimeMillis() < end; Thread.sleep(50))
            ;
        // The text "hello " and the name "HF smart item" come out as "hello HF smart item"; trim
        // drops the newline echo adds.
        assertEquals("hello HF smart item", new String(Files.readAllBytes(args.toPath())).trim());

        // the e-mail is stored when it is recorded (WFEmail saves an e-mail of a set on its transfer)
        choose("HF mail the item");
        TestAdministratorConsole.close((AppDataForm) form[0]);
        AppAttributeSelection read = new AppAttributeSelection(633318790267015L);
        read.putValue(633318790267007L);
        read.putValue(633318790267002L);
        // E-mails linked to the item; exactly one means the mailto action recorded one and only
        // one.
        IAppEntitySet mails = s.getEntityHome(EMAIL).find(read, new AppWhere(6860091L, item));
        assertEquals(1, mails.getIdList().length);
        AppOID mail = mails.getIdList()[0];
        // The recipient comes back in angle brackets, and the subject is the item's name.
        assertEquals("<someone@example.invalid>", mails.getAttributeValue(mail, 633318790267015L));
        assertEquals("HF smart item", mails.getAttributeValue(mail, 633318790267007L));
        assertEquals(WFEmail.EmailSourceEnum.emEmailBySmartlink, mails.getAttributeValue(mail, 633318790267002L));
    }

    /**
     * A smart action of the items, made with New on their Smart bar: its name, application and
     * one parameter (the text, then the item's name) in the form of the parameters' New, its
     * attribute in the form of the attributes' New.
     */
    private static AppOID smartAction(AppAdministratorConsole console, String name, AppOID application, String text) throws Exception {
        // The node filtered by ITEM, so the new action belongs to the items.
        IAppDataWindow action = newItem((AppTableView) TestAdministratorConsole.showFilteredNode(console, SMART_ACTION, ITEM), SMART_ACTION);
        enter(action, new long[] {281478465519712L, 6860001L, 416191L}, new Object[] {name, application, Boolean.TRUE});
        // Opens the parameters' New; form then waits for the parameter form to show.
        press(action, 6860003L);
        final IAppDataWindow parameter = form(416477L);
        enter(parameter, new long[] {416487L, 416488L}, new Object[] {new Integer(1), text});
        // Opens the attributes' New inside the parameter form.
        press(parameter, 6860004L);
        IAppDataWindow path = form(416469L);
        enter(path, new long[] {428277764L, 428277765L}, new Object[] {new Integer(0), new Long(5100101L)});
        saveAndClose(path);
        // the parameter keeps its new attribute until the action is saved, so its form asks
        // whether to save on closing: yes
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AppDataForm) parameter).save();
                ((AppDataForm) parameter).close();
            }
        });
        TestAdministratorConsole.pressMessageBox("oYesButton");
        TestAdministratorConsole.noErrorBox();
        return saveAndClose(action);
    }

    /** New of the view, as its bar's New does; gives the form of the entity that opens. */
    private static IAppDataWindow newItem(final AppTableView view, long entity) throws Exception {
        // invokeLater, so the form opening from New cannot block this thread; form then polls for
        // it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.newItem();
            }
        });
        return form(entity);
    }

    /** The values entered in the form's fields of the attributes, as a user does. */
    private static void enter(final IAppDataWindow form, final long[] attributes, final Object[] values) throws Exception {
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                for (int i = 0; i < attributes.length; i++) {
                    AppDataFormTest.enter(form, attributes[i], values[i]);
                    IAppDataField f = form.getDataField(new AppOID(attributes[i]));
                    // Each value is checked as it is entered, so a refused one fails at its own
                    // attribute.
                    assertTrue(f.validate(), "refused: " + attributes[i]);
                }
            }
        });
    }

    private static AppOID saveAndClose(final IAppDataWindow form) throws Exception {
        Dialogs.noneShownBy(new AppDataFormTest.Step() {
            public void run() throws Exception {
                AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                    public void run() {
                        assertTrue(((AppDataForm) form).save());
                        ((AppDataForm) form).close();
                    }
                });
            }
        });
        return form.getEntity().getID();
    }

    /** Clicks New of the form's set field of the attribute. */
    private static void press(IAppDataWindow form, long attribute) throws Exception {
        // The New button inside the set field of that attribute.
        final Button b = (Button) TestAdministratorConsole.field(form.getDataField(new AppOID(attribute)), "bNew");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.performClick();
            }
        });
    }

    /** Chooses the action of that name in the Actions menu of the form that shows. */
    private static void choose(String action) throws Exception {
        AppCommandBarTest.click(AppCommandBarTest.shown("Actions"), true);
        AppCommandBarTest.click(AppCommandBarTest.shown(action), true);
        TestAdministratorConsole.noErrorBox();
    }

    /** The form of the entity that shows. */
    private static IAppDataWindow form(long entity) throws InterruptedException {
        // Polls all windows every 50 ms for up to 20 s; a window's Form is kept as a client
        // property of its root pane under the Form class.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                Object f = windows[i].isShowing() && windows[i] instanceof RootPaneContainer
                    ? ((RootPaneContainer) windows[i]).getRootPane().getClientProperty(com.ms.wfc.ui.Form.class) : null;
                // Forms with no entity yet are passed by; getEntity().getEntity() is compared with
                // the entity id passed in.
                if (f instanceof IAppDataWindow && ((IAppDataWindow) f).getEntity() != null
                    && ((IAppDataWindow) f).getEntity().getEntity().longValue() == entity)
                    return (IAppDataWindow) f;
            }
        }
        throw new AssertionError("no form of " + entity + " opened");
    }
}
