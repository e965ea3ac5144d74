package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Advanced find with a saved find file (what its main opens): the file written as the find's
 * save writes it and opened by the find gives the condition that, as the filter of the items'
 * grid view, lists the matching items only.
 */
class AppAdvancedFindTest {

    @Test
    void aSavedFindFileFindsTheMatchingItems(@TempDir Path dir) throws Exception {
        TestLogon.start();
        AppFilterInfo saved = new AppFilterInfo(new AppOID(AppDataFormTest.ITEM));
        saved.add(new AppConditionInfo(new AppOID[] {new AppOID(AppDataFormTest.NAME)},
            AppCriteriumOperatorEnum.STARTSWITH, "sec", null));
        final String file = dir.resolve("items.afq").toString();
        AppUtilities.saveObject(saved, file);

        final AppFilterInfo[] loaded = new AppFilterInfo[1];
        final AppOID[][] listed = new AppOID[1][];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppAdvancedFind find = new AppAdvancedFind("");
                find.setStandAlone(true);
                loaded[0] = find.open(file, false);
                find.dispose();
                if (loaded[0] == null)
                    return;
                listed[0] = listed(loaded[0]);
            }
        });
        assertNotNull(loaded[0]);
        assertEquals(new AppOID(AppDataFormTest.ITEM), loaded[0].getEntityID());
        assertEquals(1, listed[0].length);
        assertEquals(new AppOID(151L), listed[0][0]);
    }

    /**
     * The find's condition dialog on the due date with operator 0 (on the date alone): its value
     * field takes the date type, so a typed date is a date and finds the item due that day.
     */
    @Test
    void aTypedDateFindsTheItemsOfThatDate() throws Exception {
        TestLogon.start();
        final AppOID[][] listed = new AppOID[1][];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppConditionPane pane = new AppConditionPane(false);
                pane.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                pane.setConditionInfo(new AppConditionInfo(new AppOID[] {new AppOID(AppDataFormTest.DUE)}, 0, null, null));
                try {
                    IAppDataField date = (IAppDataField) TestAdministratorConsole.field(TestAdministratorConsole.field(pane, "cfValue"), "fValue1");
                    // item 150 of the scripts is due on 5 March 2024
                    DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
                    format.setTimeZone(AppCalendar.TZ_UTC);
                    date.getDelegate().setText(format.format(new AppCalendar(2024, 3, 5, 0, 0, 0).getTime()));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                AppFilterInfo find = new AppFilterInfo(new AppOID(AppDataFormTest.ITEM));
                find.add(pane.getConditionInfo());
                listed[0] = listed(find);
            }
        });
        assertEquals(1, listed[0].length);
        assertEquals(new AppOID(150L), listed[0][0]);
    }

    /**
     * A search of the items, from Find Now until its count shows: the buttons, status bar and
     * animation that its end updates are painted from the event thread, not from the find's worker.
     */
    @Test
    void theEndOfASearchIsShownOnTheEventThread() throws Exception {
        TestLogon.start();
        final Vector touched = new Vector();
        final AppAdvancedFind[] find = new AppAdvancedFind[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                RepaintManager.setCurrentManager(new RepaintManager() {
                    public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                        if (Thread.currentThread().getName().equals("Advanced Find Thread"))
                            touched.addElement(c.getClass().getName());
                        super.addDirtyRegion(c, x, y, w, h);
                    }
                });
                find[0] = new AppAdvancedFind("");
                find[0].setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                find[0].show();
            }
        });
        try {
            AppCommandBarTest.findNow(find[0]);
        } finally {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    RepaintManager.setCurrentManager(null);
                    find[0].close();
                }
            });
        }
        assertEquals(0, touched.size(), "painted from the worker: " + touched);
    }

    /** The items that the find's condition lists as the filter of the items' grid view. */
    private static AppOID[] listed(AppFilterInfo find) {
        Form window = new Form();
        AppDataViewPane viewpane = new AppDataViewPane();
        viewpane.setDock(5);
        window.setNewControls(new Control[] {viewpane});
        window.show();
        viewpane.setView(AppDataViewManager.getView(new AppOID(130L)), find.getWhere(AppUIManager.getSession()));
        AppOID[] listed = ((AppTableView) viewpane.getViewer()).getEntitySet().getIdList();
        window.close();
        return listed;
    }
}
