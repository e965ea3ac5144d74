package com.hp.ifc.bus.common;

import com.hp.ifc.wf.AppSession;

/**
 * What the server gives a client that logged in: the session, the versions of the cached
 * repository items and a high value for the object ids the client makes.
 */
public class AppLoginResult implements java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Client and server must agree on this number and these fields. The session and the Hashtable
     * entries are serialized along with them.
     */
    private static final long serialVersionUID = 1L;

    /** the session of the client */
    public AppSession session;
    /** the versions of the repository items: catalog id (Long) to version (Integer) */
    public java.util.Hashtable serverVersions;
    /** the first high value of the object ids of the client, 0 for none */
    public long highForOID;

    public AppLoginResult() {
    }
}
