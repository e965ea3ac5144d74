// Stand-in for Microsoft's WFC class com.ms.wfc.app.Registry, backed by the JDK.
package com.ms.wfc.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The root keys of the registry. The registry is kept in a properties file under the user's
 * home (.wfc-registry.properties): each value is stored as "ROOT\path\to\key::name".
 */
public final class Registry {
    public static final RegistryKey CLASSES_ROOT = new RegistryKey("HKEY_CLASSES_ROOT");
    public static final RegistryKey CURRENT_USER = new RegistryKey("HKEY_CURRENT_USER");
    public static final RegistryKey LOCAL_MACHINE = new RegistryKey("HKEY_LOCAL_MACHINE");

    static final String SEPARATOR = "::";
    private static Properties store;

    private Registry() {
    }

    private static File file() {
        // One file under the user's home stands in for the Windows registry, so LOCAL_MACHINE and
        // CLASSES_ROOT values here are per user, not shared between users.
        return new File(System.getProperty("user.home"), ".wfc-registry.properties");
    }

    /** The stored values, read from the file on first use. */
    static synchronized Properties store() {
        if (store == null) {
            store = new Properties();
            File f = file();
            if (f.isFile()) {
                try {
                    InputStream in = new FileInputStream(f);
                    try {
                        store.load(in);
                    } finally {
                        in.close();
                    }
                } catch (java.io.IOException e) {
                    // an unreadable file leaves the registry empty
                }
            }
        }
        return store;
    }

    /** Writes the stored values back to the file. */
    static synchronized void save() {
        try {
            OutputStream out = new FileOutputStream(file());
            try {
                store().store(out, "registry");
            } finally {
                out.close();
            }
        } catch (java.io.IOException e) {
            throw new com.ms.wfc.core.WFCException("Cannot write the registry: " + e.getMessage());
        }
    }
}
