// Stand-in for Microsoft's WFC class com.ms.wfc.app.RegistryKey, backed by the JDK.
package com.ms.wfc.app;

import java.util.Enumeration;
import java.util.Properties;

/** A key of the registry kept by Registry; a key exists when it or a key below it holds a value. */
public final class RegistryKey {
    private final String path;

    RegistryKey(String path) {
        this.path = path;
    }

    private boolean exists() {
        Properties p = Registry.store();
        String prefix = path + "\\";
        String values = path + Registry.SEPARATOR;
        synchronized (Registry.class) {
            for (Enumeration e = p.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                if (k.startsWith(prefix) || k.startsWith(values)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The sub key, or null when it does not exist. */
    public RegistryKey getSubKey(String name) {
        RegistryKey k = new RegistryKey(path + "\\" + name);
        return k.exists() ? k : null;
    }

    /** The sub key, or null when it does not exist (writable keys are opened the same way). */
    public RegistryKey getSubKey(String name, boolean writable) {
        return getSubKey(name);
    }

    /** The named value (null or "" for the default value), or null. */
    public Object getValue(String name) {
        return getValue(name, null);
    }

    /** The named value (null or "" for the default value), or the default given. */
    public Object getValue(String name, Object defaultValue) {
        String v = Registry.store().getProperty(path + Registry.SEPARATOR + (name == null ? "" : name));
        // Values always come back as strings, even where a number was stored; the Windows registry
        // returns a stored number as a number.
        return v == null ? defaultValue : v;
    }

    /** Stores the value (as text) under the name and writes the registry file. */
    public void setValue(String name, Object value) {
        Registry.store().setProperty(path + Registry.SEPARATOR + (name == null ? "" : name), String.valueOf(value));
        Registry.save();
    }
}
