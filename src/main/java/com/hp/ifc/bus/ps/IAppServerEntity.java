package com.hp.ifc.bus.ps;

import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * Reads and writes the objects of the entities on the server, within a session.
 */
public interface IAppServerEntity {
    /**
     * save is all or nothing: its queries run in one transaction, so if one query fails none of
     * them is applied.
     */
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Runs a select (or count) query; returns its rows.
     */
    AppRecordset find(int sessionId, AppQuery query);

    /**
     * Runs the insert, update and delete queries in one transaction; entity is the entity whose
     * logic handles them, params extra data for that logic.
     */
    void save(int sessionId, long entity, Object params, AppQuery[] queries);
}
