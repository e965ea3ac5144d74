package com.hp.ifc.util.ps;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppEntityUsageManager;

/**
 * Remote interface of the register of who views and edits which object (implemented on the
 * server by com.hp.ifc.util.AppEntityUsageManager).
 */
public interface IAppEntityUsageManager {

    /**
     * @param objectID the object
     * @param sessionID the session left out (the caller's), or null to leave out none
     * @param userID the user of the caller
     * @param editors true for the users that edit the object only
     * @return the users that view (or edit) the object
     */
    public AppOID[] getAllUsers(Long objectID, Long sessionID, Long userID, Boolean editors);

    /**
     * Records the usages and returns for each the number of other sessions that view it, that
     * edit it, and 1 if another one saved it since the caller read it (else 0).
     */
    public long[][] updateUsage(AppEntityUsageManager.EntityUsageInfoStruct entityUsageInfo);

    /**
     * Removes the usage of the object by the session.
     */
    public void unregisterUsage(Long objectID, Long sessionID, Long userID);
}
