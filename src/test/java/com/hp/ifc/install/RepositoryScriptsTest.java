package com.hp.ifc.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppInfoManager;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQuery;

import org.junit.jupiter.api.Test;

/**
 * The mapping the scripts give every entity joins: each entity that is not abstract and has a table
 * of its own is read with all its attributes (sets aside) through the query builder, as the server
 * reads its objects.
 */
class RepositoryScriptsTest
{
    @Test
    void everyEntityIsReadWithAllItsAttributes()
    {
        TestRepository.create();
        AppInfoManager.boot();

        StringBuffer failed = new StringBuffer();
        AppEntityInfo[] entities = AppObjectModel.getAllEntities();
        for (int i = 0; i < entities.length; i++)
        {
            // Abstract entities and those without a leading table are skipped, since they have no
            // table of their own for a query to read.
            if (entities[i].isAbstract()
                || AppDataMappingModel.getMapEntityInfo(entities[i].getID()).getLeadingTableInfo() == null)
                continue;
            AppAttributeSelection selection = new AppAttributeSelection();
            AppAttributeInfo[] attributes = entities[i].getAttributes();
            for (int j = 0; j < attributes.length; j++)
                if (attributes[j].getSystemType() != 372965378L)
                    selection.putValue(attributes[j].getID());
            AppQuery query = new AppQuery();
            query.setSelectQuery(entities[i].getID(), selection, null);
            // A failure is collected, not thrown, so one run lists every entity whose query fails
            // instead of stopping at the first.
            try
            {
                // Only whether the query runs matters, so its result is released at once.
                AppQueryManager.execute(query).release();
            }
            catch (RuntimeException e)
            {
                failed.append(entities[i].getID()).append(": ").append(e.getMessage()).append('\n');
            }
        }
        // Comparing with the empty text puts every failed entity and its message into the
        // assertion's report.
        assertEquals("", failed.toString());
    }
}
