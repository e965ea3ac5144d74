package com.hp.ifc.bus.ps;

/**
 * Hands out the updates (hotfix and service pack jars) the server holds, and takes new
 * hotfixes.
 */
public interface IAppJarUpdater {
    /**
     * Null from a load means the client needs nothing. The client sends the MD5 sum of the jar it
     * has, so only a different jar is transferred.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** The hotfix jar, null when the client's (of the MD5 sum) is the latest. */
    byte[] loadHotfix(String md5);

    /** As loadHotfix(md5); with doSearch the other servers are asked too. */
    byte[] loadHotfix(String md5, boolean doSearch);

    /** The service pack jar for a client of the version, null when it needs none. */
    byte[] loadServicepack(String version);

    /** The version of the service pack of the server, null for none. */
    String getServicepackVersionInfo();

    /** Installs a hotfix jar on the server. */
    boolean applyHotfix(String filename, byte[] jar);

    /** Installs a hotfix jar; with multicast it is passed on to the other servers. */
    boolean applyHotfix(String filename, byte[] jar, boolean multicast);
}
