package com.hp.ifc.wf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;

import org.junit.jupiter.api.Test;

/**
 * One save of a new object writes the new objects of its sets with it: a new project of the
 * repository scripts (5000150) with a new task (item 5000100) in its set 5100154, whose back
 * reference 5100152 points to the project.
 */
class AppEntitySaveTest {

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
        task.transferChanges();
        project.saveEdit();

        IAppEntitySet tasks = session.getEntityHome(5000100L).find(taskName, new AppWhere(5100152L, project.getID()));
        assertEquals(1, tasks.getEntityCount());
        assertEquals("its task", tasks.getAttributeValue(tasks.getIdList()[0], 5100101L));
        assertEquals(1, session.getEntityHome(5000150L).count(new AppWhere(21L, project.getID())));
    }
}
