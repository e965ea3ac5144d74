package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.wfc.ui.Form;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Quick find on the console's session: the chooser lists the items its where clause matches in
 * the entity's find view, and OK hands them back, as FileOpen and the lookup fields use it.
 */
class AppQuickFindTest {

    @Test
    void quickFindReturnsTheMatchingItems() throws Exception {
        TestLogon.start();
        final AppQuickFind qf = new AppQuickFind("");
        qf.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
        // Only item 151 matches "sec*", as asserted below.
        qf.setWhere(new AppWhere(AppDataFormTest.NAME, "sec*"));
        final Throwable[] failure = new Throwable[1];
        Dialogs dialogs = new Dialogs();
        // A failure on the event thread is kept and rethrown as an AssertionError once the
        // recording of dialogs has ended.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // as FileOpen shows it
                    qf.show((Form) null);
                    qf.getButtonOK().performClick();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        // Ended before a kept failure is rethrown.
        dialogs.end();
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        assertFalse(qf.getVisible(), "the quick find did not close");
        assertNotNull(qf.getResultSet());
        AppOID[] ids = qf.getResultSet().getIdList();
        assertEquals(1, ids.length);
        assertEquals(new AppOID(151L), ids[0]);
        qf.dispose();
    }
}
