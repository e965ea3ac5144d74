package com.hp.ifc.wf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;

import org.junit.jupiter.api.Test;

/**
 * One save of a new object writes the new objects of its sets with it: a new project of the
 * repository scripts (5000150) with a new task (item 5000100) in its set 5100154, whose back
 * reference 5100152 points to the project. A save writes a new object referred to as well (a
 * new task referring to a new project), so that the reference points to a stored object.
 */
class AppEntitySaveTest {

    /**
     * Only the project is saved. The task reaches the store through the project's set 5100154,
     * which the find by its back reference 5100152 then shows.
     */
    @Test
    void aNewOwnerIsSavedWithANewObjectOfItsSet() {
        AppSession session = TestLogon.start();
        AppAttributeSelection name = new AppAttributeSelection();
        name.putValue(5100153L);
        IAppEntity project = session.getEntityHome(5000150L).openNew(name);
        project.setValue(5100153L, "saved at once");
        AppAttributeSelection taskName = new AppAttributeSelection();
        taskName.putValue(5100101L);
        IAppEntity task = project.getValueAsSet(5100154L, taskName).addNew(taskName);
        task.setValue(5100101L, "its task");
        // The task's values are transferred to the project's set before the project's save, which
        // is the only save in this test.
        task.transferChanges();
        project.saveEdit();

        // The task is found by its back reference to the project, so exactly one match also shows
        // that 5100152 was set to the new project.
        IAppEntitySet tasks = session.getEntityHome(5000100L).find(taskName, new AppWhere(5100152L, project.getID()));
        assertEquals(1, tasks.getEntityCount());
        assertEquals("its task", tasks.getAttributeValue(tasks.getIdList()[0], 5100101L));
        // A count of 1 shows that the project itself was stored, not only its task.
        assertEquals(1, session.getEntityHome(5000150L).count(new AppWhere(21L, project.getID())));
    }

    /**
     * An update of two items, one of which has been deleted meanwhile, is refused and changes
     * neither: the statements the query manager ran for it are rolled back, not committed.
     */
    @Test
    void anUpdateRefusedForOneOfItsObjectsChangesNone() {
        AppSession session = TestLogon.start();
        AppOID kept = TestAppServer.create(session, 5000100L, new long[] {5100101L}, new Object[] {"kept"});
        AppOID gone = TestAppServer.create(session, 5000100L, new long[] {5100101L}, new Object[] {"gone"});
        AppAttributeSelection name = new AppAttributeSelection(5100101L);
        // The second item is deleted before the update, so the update names one live item and one
        // deleted item.
        session.getEntityHome(5000100L).open(gone, name).destroy();

        AppAttributeValues renamed = new AppAttributeValues();
        renamed.setValue(5100101L, "renamed");
        AppIdSet ids = new AppIdSet();
        ids.setValue(kept, 1);
        ids.setValue(gone, 1);
        final AppQuery update = new AppQuery();
        update.setUpdateQuery(new AppOID(5000100L), renamed, ids);
        // The exception alone proves little. The find below checks that kept still has its old
        // name, so its rename was not committed.
        assertThrows(AppException.class, () -> AppQueryManager.execute(update));

        IAppEntitySet items = session.getEntityHome(5000100L).find(name, new AppWhere(21L, kept));
        assertEquals("kept", items.getAttributeValue(kept, 5100101L));
    }

    /**
     * A new time zone (entity 2690908176, objects of WFTimeZones) takes the short name and the
     * offset the administrator enters and is saved with them.
     */
    @Test
    void aNewTimeZoneTakesTheShortNameAndOffsetEntered() {
        AppSession session = TestLogon.start();
        AppAttributeSelection zone = new AppAttributeSelection();
        zone.putValue(2690908179L);
        zone.putValue(2690908184L);
        IAppEntity entered = session.getEntityHome(2690908176L).openNew(zone);
        entered.setValue(2690908179L, "H1Z");
        // The assertion compares with a Double of the same value, and Double.equals is false for
        // any other number type.
        entered.setValue(2690908184L, new Double(2.0));
        entered.saveEdit();

        IAppEntitySet zones = session.getEntityHome(2690908176L).find(zone, new AppWhere(21L, entered.getID()));
        assertEquals("H1Z", zones.getAttributeValue(entered.getID(), 2690908179L));
        assertEquals(new Double(2.0), zones.getAttributeValue(entered.getID(), 2690908184L));
    }

    /**
     * The project is never saved on its own. Its changes are only transferred, so the task's save
     * alone has to store it.
     */
    @Test
    void aNewObjectReferredToIsSavedWithTheObjectThatRefersToIt() {
        AppSession session = TestLogon.start();
        AppAttributeSelection name = new AppAttributeSelection();
        name.putValue(5100153L);
        IAppEntity project = session.getEntityHome(5000150L).openNew(name);
        project.setValue(5100153L, "its own form was closed with OK");
        project.transferChanges();
        AppAttributeSelection taskSelection = new AppAttributeSelection();
        taskSelection.putValue(5100101L);
        taskSelection.putValue(5100152L);
        IAppEntity task = session.getEntityHome(5000100L).openNew(taskSelection);
        task.setValue(5100101L, "refers to the new project");
        // The reference is the unsaved project entity itself, not an ID.
        task.setValue(5100152L, project);
        task.saveEdit();

        assertEquals(1, session.getEntityHome(5000150L).count(new AppWhere(21L, project.getID())));
    }
}
