package com.hp.itsm.servicedesk.ui;

import static com.hp.ifc.bus.TestAppServer.create;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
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
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.ui.UIServiceEventRelationForm;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A problem linked to a service call: the relation field of the call's form opens the service event
 * relation form, where the relation type and the problem are chosen; saved with the call, the
 * relation holds both, and the problem's relations list it.
 */
class ServiceEventRelationTest {

    @Test
    void aProblemIsLinkedToACallThroughARelation() throws Exception {
        AppSession s = TestLogon.start();
        // "causes" is made first without a reverse, since its reverse does not exist yet.
        AppOID causes = create(s, 923336711L, new long[] {6610030L}, new Object[] {"causes"});
        final AppOID causedBy = create(s, 923336711L, new long[] {6610030L, 154013L}, new Object[] {"is caused by", causes});
        // "causes" is reopened so both types point at each other: causes to causedBy and causedBy
        // to causes.
        IAppEntity type = s.getEntityHome(923336711L).open(causes, new AppAttributeSelection(154013L));
        type.beginEdit();
        type.setValue(154013L, causedBy);
        type.saveEdit();
        final AppOID problem = create(s, 717488173L, new long[] {556335107L}, new Object[] {"toner of the wrong kind"});
        final IAppDataWindow[] call = new IAppDataWindow[1];
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    call[0] = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(563019801L)));
                    assertTrue(call[0].openNew());
                    AppDataFormTest.enter(call[0], 556335107L, "the printer prints grey");
                }
            });
            // The button is read by its member name "bRelate", so renaming that member breaks the
            // test.
            final com.ms.wfc.ui.Button relate = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(
                call[0].getDataField(new AppOID(923336732L)), "bRelate");
            // The click is queued rather than run through onEdt, leaving the test thread free to
            // wait for the form it opens.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    relate.performClick();
                }
            });
            // Blocks until a form of that class is showing.
            final UIServiceEventRelationForm form = (UIServiceEventRelationForm) TestAdministratorConsole.waitForForm(UIServiceEventRelationForm.class);
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // The relation type is chosen before the problem.
                    choose(form, 923336769L, causedBy);
                    choose(form, 936837135L, problem);
                }
            });
            final com.ms.wfc.ui.Button ok = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(form, "oOKButton");
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    // OK hands the relation to the call form; it reaches storage only with the
                    // call's save in the next step.
                    ok.performClick();
                }
            });
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    assertTrue(((AppDataForm) call[0]).save());
                    ((AppDataForm) call[0]).close();
                }
            });
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            dialogs.end();
        }
        // Reads 936837133 along with 923336769, 78187 and 78191 of each relation.
        AppAttributeSelection sel = new AppAttributeSelection(936837133L);
        sel.putValue(923336769L);
        sel.putValue(78187L);
        sel.putValue(78191L);
        // Found by the problem, so exactly one relation may refer to it.
        IAppEntitySet relations = s.getEntityHome(923336728L).find(sel, new AppWhere(936837135L, problem));
        AppOID[] ids = relations.getIdList();
        assertEquals(1, ids.length);
        assertEquals(call[0].getEntity().getID(), relations.getAttributeValue(ids[0], 936837133L));
        assertEquals(causedBy, relations.getAttributeValue(ids[0], 923336769L));
        // 78187 holds causes, the reverse of the type chosen, and 78191 holds the call's entity
        // id.
        assertEquals(causes, relations.getAttributeValue(ids[0], 78187L));
        assertEquals(new AppOID(563019801L), relations.getAttributeValue(ids[0], 78191L));
        // the relation is one of the problem's relations as well
        IAppEntity linked = s.getEntityHome(717488173L).open(problem, new AppAttributeSelection(929955900L, new AppAttributeSelection()));
        assertEquals(ids[0], linked.getValueAsSet(929955900L).getIdList()[0]);
    }

    /** The object chosen in the lookup field of the attribute, as a choice from its list is. */
    static void choose(IAppDataWindow form, long attribute, AppOID id) {
        // The id is set directly instead of being picked from the list, then validated; a refused
        // value fails the test.
        IAppDataField field = form.getDataField(new AppOID(attribute));
        field.setValue(id);
        assertTrue(field.validate());
    }
}
