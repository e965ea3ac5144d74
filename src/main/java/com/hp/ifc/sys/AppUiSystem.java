package com.hp.ifc.sys;

import java.util.Vector;

/**
 * The system of a client with a user interface: starts it as client and tells which
 * components (libraries of the program) it runs with.
 */
public class AppUiSystem extends AppSystem {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * A component of the client and its version.
     */
    public static class ComponentInfo {
        public final String name;
        public final String productVersion;

        public ComponentInfo(String name, String productVersion) {
            this.name = name;
            this.productVersion = productVersion;
        }
    }

    public static void runAsClient() {
        AppSystem.runAsClient();
    }

    public static void runAsClient(String[] args) {
        AppSystem.runAsClient(args);
    }

    /**
     * The entries of the class path of the client, with the version their manifest gives (or
     * that of the application).
     */
    public static ComponentInfo[] getClientComponents() {
        // Entries are kept in class path order. StringTokenizer skips empty entries, so
        // "a.jar::b.jar" gives two components.
        Vector v = new Vector();
        String path = System.getProperty("java.class.path", "");
        java.util.StringTokenizer st = new java.util.StringTokenizer(path, java.io.File.pathSeparator);
        while (st.hasMoreTokens()) {
            java.io.File f = new java.io.File(st.nextToken());
            String version = null;
            // Directories and entries that do not exist are no files, so they always take the
            // application version.
            if (f.isFile()) {
                try {
                    java.util.jar.JarFile jar = new java.util.jar.JarFile(f);
                    try {
                        java.util.jar.Manifest m = jar.getManifest();
                        if (m != null) {
                            version = m.getMainAttributes().getValue("Implementation-Version");
                        }
                    } finally {
                        jar.close();
                    }
                } catch (java.io.IOException e) {
                    version = null;
                }
            }
            if (version == null) {
                version = getVersionInfo().toLongVersionString();
            }
            // Only the last name of the path is kept, so two jars of the same name in different
            // folders show twice under that name.
            v.addElement(new ComponentInfo(f.getName(), version));
        }
        ComponentInfo[] a = new ComponentInfo[v.size()];
        v.copyInto(a);
        return a;
    }
}
