package com.hp.ifc.bus.ps;

import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * Finds the objects that refer to objects that are to be deleted.
 */
public interface IAppAssociationsCheck {
    /**
     * Both checks answer null, not an empty recordset, when nothing refers to the objects, so
     * callers test for null.
     */
    public static final String REVISION = "$Revision: 1 $";

    /**
     * The references to the objects of the ids, null for none.
     */
    AppRecordset checkAssociations(long entityID, AppIdSet idSet, boolean onlyDependencies);

    /**
     * The references of dependent objects to the objects of the ids, null for none.
     */
    AppRecordset checkDependencies(long entityID, AppIdSet idSet);
}
