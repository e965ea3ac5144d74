package com.hp.ifc.rep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppWorkflowManager;

import org.junit.jupiter.api.Test;

/**
 * The rights of two roles on an entity, merged as for an account having both: the status range
 * lets through every status that either role may set, and no limit stays no limit.
 */
class AppItemFolderAccessTest
{
    private static final long STATUS = 670760961L;
    private static final long POSITION = 428277764L;

    @Test
    void theMergedStatusRangeIsTheWiderOfBothRoles()
    {
        TestAppServer.start();
        AppEntityInfo status = AppObjectModel.getEntityInfo(STATUS);
        // statuses ordered by their position, 1 to 4
        status.setOrderingAttributeID(new AppOID(POSITION));
        try
        {
            AppOID[] ids = new AppOID[4];
            for (int i = 0; i < ids.length; i++)
                ids[i] = TestAppServer.create(AppWorkflowManager.getSystemSession(), STATUS, new long[] {POSITION}, new Object[] {new Integer(i + 1)});
            AppItemFolderAccess merged = access(ids[1], ids[2]);
            merged.merge(access(ids[0], ids[3]));
            merged.merge(access(ids[1], ids[2]));
            assertEquals(ids[0], merged.getStatusFrom());
            assertEquals(ids[3], merged.getStatusTo());
            merged.merge(new AppItemFolderAccess());
            assertNull(merged.getStatusFrom());
            assertNull(merged.getStatusTo());
        }
        finally
        {
            status.setOrderingAttributeID(null);
        }
    }

    private static AppItemFolderAccess access(AppOID from, AppOID to)
    {
        AppItemFolderAccess access = new AppItemFolderAccess();
        access.setStatusFrom(from);
        access.setStatusTo(to);
        return access;
    }
}
