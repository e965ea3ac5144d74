package com.hp.ifc.bus.common;

/**
 * What a client gives the server to log in.
 */
public class AppLoginArguments implements java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Client and server exchange this object serialized. A serialVersionUID that differs between
     * the two sides makes deserialization fail, so changing the fields or this number needs both
     * sides rebuilt.
     */
    private static final long serialVersionUID = 1L;

    /** the name of the account */
    public String applAccountName;
    /** the password of the account */
    public String applPassword;
    /** whether a user works with the session */
    public boolean interactive;
    /** whether only an application account (no database account) may log in */
    public boolean applicationAccountOnly;
    /** the language of the client */
    public int lcid;
    /** the computer of the client */
    public String hostName;
    /** the port the client listens on for messages of the server */
    public int ipPort;
    /** a licence key to store, null for none */
    public String licenseKey;
    /** the annotation of the licence key */
    public String licenseAnnotation;
    /** the time of the client (OLE date) */
    public double clientTime;
    /** the version of the client */
    public String versionClient;

    public AppLoginArguments() {
    }
}
