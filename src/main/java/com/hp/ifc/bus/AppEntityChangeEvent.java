package com.hp.ifc.bus;

import com.hp.ifc.ev.AppEvent;
import com.hp.ifc.util.marshal.AppQuery;

/**
 * Posted on the event queue when objects were saved: the queries (inserts, updates, deletes)
 * that changed them and the session that ran them. The database rules handle it.
 */
public class AppEntityChangeEvent extends AppEvent {

    public static final String REVISION = "$Revision: 1 $";

    private final int sessionID;
    private final AppQuery[] queries;

    /**
     * The array is stored as passed, so later changes the caller makes to it show in the event.
     */
    public AppEntityChangeEvent(int sessionID, AppQuery[] queries) {
        this.sessionID = sessionID;
        this.queries = queries;
    }

    /**
     * @return the queries that changed the objects
     */
    public AppQuery[] getQueries() {
        return queries;
    }

    /**
     * @return the id of the session that saved the objects
     */
    public int getSessionID() {
        return sessionID;
    }

    public String toString() {
        // Null queries are reported as 0.
        return "Entity change of session " + sessionID + " (" + ((queries == null) ? 0 : queries.length) + " queries)";
    }
}
