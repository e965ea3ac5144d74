package com.hp.itsm.servicedesk.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormTest;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.Dialogs;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * With the shared schedule of changes and work orders on (setting 281479366639617): a change with
 * two work orders made in its form; the second work order gets the first as its predecessor in the
 * form of its predecessors and is planned to start at the first one's finish; the first then
 * refuses the second as its own predecessor (a cycle).
 */
class ChangeWorkordersTest {

    static final long CHANGE = 724041768L;
    static final long WORKORDER = 556859410L;
    static final long START = 70371L;
    static final long FINISH = 70372L;
    static final long PREDECESSOR = 281478685589511L;

    @Test
    void theSuccessorIsPlannedAfterItsPredecessorAndACycleIsRefused() throws Exception {
        AppSession s = TestLogon.start();
        AppGeneralSettings.saveBooleanSetting(s, 281479366639617L, true);
        final double day = new AppCalendar(2024, 4, 1, 8, 0, 0).toDouble();
        final IAppDataWindow[] change = new IAppDataWindow[1];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    change[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(CHANGE)));
                    assertTrue(change[0].openNew());
                    AppDataFormTest.enter(change[0], 556335107L, "move the server room");
                    AppDataFormTest.enter(change[0], START, new Double(day));
                    AppDataFormTest.enter(change[0], FINISH, new Double(day + 10));
                }
            });
            AppOID first = newWorkorder(change[0], "first", day + 1, day + 3);
            AppOID second = newWorkorder(change[0], "second", day + 1, day + 2);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    assertTrue(((AppDataForm) change[0]).save());
                    ((AppDataForm) change[0]).close();
                }
            });
            assertTrue(link(second, first, true));
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
            AppAttributeSelection dates = new AppAttributeSelection(START);
            dates.putValue(FINISH);
            IAppEntitySet workorders = s.getEntityHome(WORKORDER).find(dates, new AppWhere(724041792L, change[0].getEntity().getID()));
            // the second starts at the first one's finish and keeps its duration of a day
            assertEquals(day + 3, ((Double) workorders.getAttributeValue(second, START)).doubleValue(), 1e-6);
            assertEquals(day + 4, ((Double) workorders.getAttributeValue(second, FINISH)).doubleValue(), 1e-6);
            assertEquals(day + 1, ((Double) workorders.getAttributeValue(first, START)).doubleValue(), 1e-6);

            // the second as predecessor of the first closes a cycle: the link is refused
            assertFalse(link(first, second, false));
            assertTrue(((String) dialogs.texts.elementAt(0)).startsWith(AppMsg.create(281479231897602L)
                .getMessage(AppUIManager.getSession().getDictionary())), String.valueOf(dialogs.texts));
            AppAttributeSelection ends = new AppAttributeSelection(PREDECESSOR);
            ends.putValue(281478685589509L);
            IAppEntitySet links = s.getEntityHome(281478685589508L).find(ends, null);
            AppOID[] ids = links.getIdList();
            assertEquals(1, ids.length);
            assertEquals(second, links.getAttributeValue(ids[0], 281478685589509L));
            assertEquals(first, links.getAttributeValue(ids[0], PREDECESSOR));
        } finally {
            dialogs.end();
        }
    }

    /** A work order of a service call, which has no change to be planned in, takes its planned dates. */
    @Test
    void aWorkOrderOfACallIsPlannedWithoutAChange() throws Exception {
        AppSession s = TestLogon.start();
        AppGeneralSettings.saveBooleanSetting(s, 281479366639617L, true);
        double day = new AppCalendar(2024, 4, 1, 8, 0, 0).toDouble();
        AppOID call = TestAppServer.create(s, 563019801L, new long[] {556335107L}, new Object[] {"the printer jams"});
        AppOID workorder = TestAppServer.create(s, WORKORDER, new long[] {6510001L, START, FINISH},
            new Object[] {call, new Double(day), new Double(day + 1)});
        IAppEntitySet saved = s.getEntityHome(WORKORDER).find(new AppAttributeSelection(FINISH), new AppWhere(21L, workorder));
        assertEquals(day + 1, ((Double) saved.getAttributeValue(workorder, FINISH)).doubleValue(), 1e-6);
    }

    /** A work order taken out of its change loses the relationships to its predecessors. */
    @Test
    void aWorkOrderTakenOutOfItsChangeLosesItsPredecessors() throws Exception {
        AppSession s = TestLogon.start();
        AppOID change = TestAppServer.create(s, CHANGE, new long[] {556335107L}, new Object[] {"paint the hall"});
        AppOID first = TestAppServer.create(s, WORKORDER, new long[] {724041792L}, new Object[] {change});
        AppOID second = TestAppServer.create(s, WORKORDER, new long[] {724041792L}, new Object[] {change});
        TestAppServer.create(s, 281478685589508L, new long[] {PREDECESSOR, 281478685589509L}, new Object[] {first, second});
        com.hp.ifc.wf.IAppEntity workorder = s.getEntityHome(WORKORDER).open(second, new AppAttributeSelection(724041792L));
        workorder.beginEdit();
        workorder.setValue(724041792L, null, false);
        workorder.saveEdit();
        assertEquals(0, s.getEntityHome(281478685589508L).count(new AppWhere(281478685589509L, second), false));
    }

    /** A new work order of the change, made in the form its grid's New button opens. */
    static AppOID newWorkorder(final IAppDataWindow change, final String description, final double start, final double finish) throws Exception {
        press(change, 724041786L, "bNew");
        final IAppDataWindow workorder = ServiceCallWorkorderTest.form(WORKORDER);
        final AppOID[] id = new AppOID[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                AppDataFormTest.enter(workorder, 556335107L, description);
                AppDataFormTest.enter(workorder, START, new Double(start));
                AppDataFormTest.enter(workorder, FINISH, new Double(finish));
                assertTrue(((AppDataForm) workorder).save());
                id[0] = workorder.getEntity().getID();
                ((AppDataForm) workorder).close();
            }
        });
        return id[0];
    }

    /**
     * Opens the work order's form and chooses the predecessor in the form its predecessors' New
     * opens; saves both when it is taken, else closes them. Gives whether it was taken.
     */
    static boolean link(final AppOID successor, final AppOID predecessor, final boolean save) throws Exception {
        final IAppDataWindow[] workorder = new IAppDataWindow[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                workorder[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(WORKORDER)));
                assertTrue(workorder[0].open(successor, false));
            }
        });
        press(workorder[0], 281478691291141L, "bNew");
        final IAppDataWindow link = ServiceCallWorkorderTest.form(281478685589508L);
        final boolean[] taken = new boolean[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataField field = link.getDataField(new AppOID(PREDECESSOR));
                field.setValue(predecessor);
                field.validate();
                taken[0] = predecessor.equals(link.getEntity().getSubOID(PREDECESSOR));
                if (save) {
                    assertTrue(((AppDataForm) link).save());
                    assertTrue(((AppDataForm) workorder[0]).save());
                }
                ((AppDataForm) link).close();
                ((AppDataForm) workorder[0]).close();
            }
        });
        return taken[0];
    }

    /** Presses the button of the set field of the form, as a click does. */
    static void press(IAppDataWindow form, long attribute, String button) throws Exception {
        final com.ms.wfc.ui.Button b = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(form.getDataField(new AppOID(attribute)), button);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.performClick();
            }
        });
    }
}
