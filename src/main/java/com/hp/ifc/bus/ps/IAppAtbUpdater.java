package com.hp.ifc.bus.ps;

/**
 * Hands out the toolbar files (.atb) the server holds.
 */
public interface IAppAtbUpdater {
    /**
     * A null answer means the client keeps its own file.
     */
    public static final String REVISION = "$Revision: 1 $";

    /**
     * The toolbar file of the administrator console, null when the client's (of the MD5 sum)
     * is the same.
     */
    byte[] loadAdminConsoleAtb(String md5);
}
