package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import axcontrols.GanttGraphControl;

import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppGanttViewInfo;
import com.hp.ifc.rep.views.AppProjectViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Gantt and project views of the saved items of the repository scripts in the console's view
 * pane: a bar a task in the Gantt stand-in (items by their due and end dates; a project's tasks,
 * the project picked in the view's selector).
 */
class AppGanttViewTest {

    static final long END = 5100151L;
    static final long PROJECT = 5000150L;
    static final long TASKS = 5100154L;

    /** The first component of the class in the window. */
    static Component find(Component c, Class type) {
        // Depth first, the component itself first; null when nothing in the tree is of the class.
        if (type.isInstance(c))
            return c;
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                Component f = find(cs[i], type);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    /** Shows the view in a view pane of a new window; gives the window. */
    static Form show(IAppViewInfo view) {
        Form window = new Form();
        AppDataViewPane viewpane = new AppDataViewPane();
        viewpane.setDock(5);
        window.setNewControls(new Control[] {viewpane});
        window.setSize(800, 600);
        window.show();
        viewpane.setView(view);
        return window;
    }

    /** The component of the class in the shown window that holds the Gantt stand-in. */
    static Component inView(Class type) {
        Window[] w = Window.getWindows();
        for (int i = 0; i < w.length; i++) {
            // Only showing windows count, so a closed window still listed by getWindows is
            // skipped.
            if (w[i].isShowing() && find(w[i], GanttGraphControl.class) != null)
                return find(w[i], type);
        }
        return null;
    }

    /** The bars of the Gantt stand-in. */
    static int bars() {
        GanttGraphControl gantt = (GanttGraphControl) inView(GanttGraphControl.class);
        assertNotNull(gantt);
        int n = 0;
        // Only rows 1 to 10 are counted; bars in later rows would be missed.
        for (int row = 1; row <= 10; row++)
            n += gantt.BarsInRow(row);
        return n;
    }

    @Test
    void theGanttViewShowsTheItems() throws Exception {
        TestLogon.start();
        // One-element array to carry the count out of the step.
        final int[] bars = new int[1];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    AppGanttViewInfo gantt = new AppGanttViewInfo(new AppOID(AppDataFormTest.ITEM), null,
                        AppUIManager.getSession().getRoleInfo());
                    gantt.setNewID();
                    gantt.setStartDate(new AppFieldInfo(new AppOID(AppDataFormTest.DUE)));
                    gantt.setEndDate(new AppFieldInfo(new AppOID(END)));
                    Form window = show(gantt);
                    bars[0] = bars();
                    window.close();
                }
            });
        } finally {
            // Ended in finally, so it is ended even when the step throws.
            dialogs.end();
        }
        // Checked before the count, so a shown message is reported rather than a wrong bar count.
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        // Two bars are expected from the scripts' saved items.
        assertEquals(2, bars[0]);
    }

    @Test
    void theProjectViewShowsTheTasksOfTheProjectPicked() throws Exception {
        TestLogon.start();
        final int[] bars = new int[1];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    AppProjectViewInfo project = new AppProjectViewInfo(new AppOID(PROJECT), null,
                        AppUIManager.getSession().getRoleInfo());
                    project.setNewID();
                    // A path: the start of each bar is read through the project's tasks, then
                    // their due date.
                    project.setStartDate(new AppFieldInfo(new AppOID[] {new AppOID(TASKS), new AppOID(AppDataFormTest.DUE)}));
                    project.setEndDate(new AppFieldInfo(new AppOID[] {new AppOID(TASKS), new AppOID(END)}));
                    Form window = show(project);
                    // the user opens the view's selector and picks the project
                    JComboBox selector = (JComboBox) inView(JComboBox.class);
                    // The popup is opened before the pick, as the user does; index 0 is the
                    // project whose tasks are shown.
                    selector.showPopup();
                    selector.setSelectedIndex(0);
                    selector.hidePopup();
                    bars[0] = bars();
                    window.close();
                }
            });
        } finally {
            dialogs.end();
        }
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        assertEquals(2, bars[0]);
    }
}
