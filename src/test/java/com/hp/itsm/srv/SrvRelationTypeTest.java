package com.hp.itsm.srv;

import static com.hp.ifc.ui.AppDataFormTest.enter;
import static com.hp.ifc.ui.AppDataFormTest.onEdt;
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
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;

import org.junit.jupiter.api.Test;

/**
 * Relation types of configuration items saved in their form: the server points the reverse
 * relation type back to the one saved, and moves that link when the reverse changes.
 */
class SrvRelationTypeTest
{
    static final long CI_RELATION_TYPE = 1137770510L;
    static final long RELATION_TYPE = 923336711L;
    static final long NAME = 6610030L;
    static final long REVERSE = 154013L;

    @Test
    void theReverseRelationTypePointsBack() throws Exception
    {
        TestLogon.start();
        Dialogs.noneShownBy(new AppDataFormTest.Step() {
            public void run() throws Exception {
                steps();
            }
        });
    }

    private static void steps() throws Exception
    {
        // contains is saved first, without a reverse.
        AppOID contains = save(null, "contains", null);
        // Saving partOf with contains as its reverse makes the server point contains back to
        // partOf.
        AppOID partOf = save(null, "is part of", contains);
        assertEquals(partOf, reverse(contains));
        assertEquals(contains, reverse(partOf));

        AppOID holds = save(null, "holds", null);
        // partOf is reopened with its name untouched and its reverse moved to holds; contains then
        // loses its reverse and holds points to partOf.
        save(partOf, null, holds);
        assertEquals(null, reverse(contains));
        assertEquals(partOf, reverse(holds));
    }

    /** Saves a new relation type (id null) or a stored one in the form: the name and the reverse. */
    private static AppOID save(final AppOID id, final String name, final AppOID reverse) throws Exception
    {
        final AppOID[] saved = new AppOID[1];
        onEdt(new AppDataFormTest.Step() {
            public void run() {
                IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(CI_RELATION_TYPE)));
                // A null id opens a new object; otherwise the stored one is opened.
                assertTrue(id == null ? dw.openNew() : dw.open(id, false));
                if (name != null)
                    enter(dw, NAME, name);
                if (reverse != null) {
                    IAppDataField field = dw.getDataField(new AppOID(REVERSE));
                    field.setValue(reverse);
                    assertTrue(field.validate());
                }
                assertTrue(((AppDataForm) dw).save());
                saved[0] = dw.getEntity().getID();
                ((AppDataForm) dw).close();
            }
        });
        return saved[0];
    }

    private static Object reverse(AppOID relationType)
    {
        // A type saved through 1137770510 is read back by the same id through the home of
        // 923336711.
        IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(RELATION_TYPE).find(new AppAttributeSelection(REVERSE),
            new AppWhere(21L, relationType));
        assertEquals(1, set.getEntityCount());
        return set.getAttributeValue(relationType, REVERSE);
    }
}
