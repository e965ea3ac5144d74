package com.hp.ifc.sys;

/**
 * What is known of the database behind the server: the product and driver, set when the
 * connection pool opens, and the site and version of the database, set at the start of the
 * server.
 */
public final class AppServiceProviderInfo {
    public static final String REVISION = "$Revision: 1 $";

    /** the database product and its version */
    public static String DBMS_Name = null;
    /** the JDBC driver */
    public static String driver_name = null;
    /** the version of the JDBC driver */
    public static String driver_version = null;
    /** the site of the database (part of the object ids it gives) */
    public static int site = 0;
    /** the version of the application the database was made for */
    public static String serverVersion = null;

    /**
     * This class has only static fields and no instances. The fields stay null and 0 until they
     * are set.
     */
    private AppServiceProviderInfo() {
    }
}
