package com.hp.ifc.util.rscman;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.util.AppLog;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Named settings kept in a file (the user's USER.dat, Forms.dat, the views file ...): a table of
 * names and values (texts, numbers, ids, rectangles, views ...), read when the file is first
 * asked for and written by save. One manager is kept a file.
 */
public class AppResourceManager {

    public static final String REVISION = "$Revision: 1 $";

    /** marks a file written by save */
    private static final int MAGIC = 0x41524D31;

    /**
     * There is one manager per file name as given, so one file under two spellings of its path
     * gets two managers.
     */
    private static final Hashtable managers = new Hashtable();

    private final String fileName;
    private Hashtable properties = new Hashtable();
    private boolean modified;

    protected AppResourceManager(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return the manager of the file, read from it when it exists
     */
    public static AppResourceManager get(String fileName) {
        // The file is read while the lock is held, so callers asking for the same file at the same
        // time get the same manager.
        synchronized (managers) {
            AppResourceManager rm = (AppResourceManager) managers.get(fileName);
            if (rm == null) {
                rm = new AppResourceManager(fileName);
                rm.load();
                managers.put(fileName, rm);
            }
            return rm;
        }
    }

    /**
     * @return the manager of the file, read again from the file
     */
    public static AppResourceManager getFresh(String fileName) {
        // This replaces the registered manager. Holders of the old one keep it, and its unsaved
        // changes no longer reach saveAll.
        synchronized (managers) {
            AppResourceManager rm = new AppResourceManager(fileName);
            rm.load();
            managers.put(fileName, rm);
            return rm;
        }
    }

    /**
     * @param fileName the file
     * @param overwrite true to start empty; false to start with what the file holds
     * @return a new manager of the file
     */
    public static AppResourceManager create(String fileName, boolean overwrite) {
        synchronized (managers) {
            AppResourceManager rm = new AppResourceManager(fileName);
            if (!overwrite) {
                rm.load();
            }
            // The manager is marked changed even when empty, so saveAll writes the file (creating
            // or truncating it) though nothing was set.
            rm.modified = true;
            managers.put(fileName, rm);
            return rm;
        }
    }

    /**
     * Writes every manager whose settings changed.
     */
    public static void saveAll() {
        Object[] all;
        // The managers are copied under the lock and saved outside it, so a slow write does not
        // block get. Managers added meanwhile wait for the next call.
        synchronized (managers) {
            all = new Object[managers.size()];
            int i = 0;
            for (Enumeration e = managers.elements(); e.hasMoreElements();) {
                all[i++] = e.nextElement();
            }
        }
        for (int i = 0; i < all.length; i++) {
            AppResourceManager rm = (AppResourceManager) all[i];
            if (rm.modified) {
                try {
                    rm.save();
                } catch (RuntimeException e) {
                    AppLog.log("AppResourceManager", e);
                }
            }
        }
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * @return the names of the settings
     */
    public synchronized String[] getNames() {
        String[] names = new String[properties.size()];
        int i = 0;
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            names[i++] = (String) e.nextElement();
        }
        return names;
    }

    /**
     * @return the values of the settings
     */
    public synchronized Object[] getProperties() {
        Object[] values = new Object[properties.size()];
        int i = 0;
        for (Enumeration e = properties.elements(); e.hasMoreElements();) {
            values[i++] = e.nextElement();
        }
        return values;
    }

    /**
     * @return the value of the setting, or null
     */
    public synchronized Object getProperty(String name) {
        return properties.get(name);
    }

    /**
     * @return the value of the setting, or the default when there is none
     */
    public synchronized Object getProperty(String name, Object defaultValue) {
        Object value = properties.get(name);
        return (value == null) ? defaultValue : value;
    }

    public synchronized boolean getProperty(String name, boolean defaultValue) {
        Object value = properties.get(name);
        // A value stored under another type, such as an Integer, gives the default instead of an
        // exception.
        return (value instanceof Boolean) ? ((Boolean) value).booleanValue() : defaultValue;
    }

    public synchronized int getProperty(String name, int defaultValue) {
        Object value = properties.get(name);
        // Any Number is narrowed by intValue, so a stored Long outside the int range wraps.
        return (value instanceof Number) ? ((Number) value).intValue() : defaultValue;
    }

    /**
     * Sets the setting; null removes it.
     */
    public synchronized void setProperty(String name, Object value) {
        // Removing an absent name still marks the manager changed.
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
        modified = true;
    }

    public void setProperty(String name, boolean value) {
        setProperty(name, value ? Boolean.TRUE : Boolean.FALSE);
    }

    public void setProperty(String name, int value) {
        setProperty(name, new Integer(value));
    }

    /**
     * Renames settings kept under older names.
     * @param keys pairs of the old and the new name
     */
    public synchronized void upgrade(String[][] keys) {
        if (keys == null) {
            return;
        }
        for (int i = 0; i < keys.length; i++) {
            String oldName = keys[i][0];
            String newName = keys[i][1];
            Object value = properties.get(oldName);
            // A pair is skipped when the old name is absent or equals the new one. If the new name
            // already holds a value, that value wins and the old one is dropped: {"a","b"} with
            // a=1 and b=2 leaves only b=2.
            if (value != null && newName != null && !oldName.equals(newName)) {
                if (!properties.containsKey(newName)) {
                    properties.put(newName, value);
                }
                properties.remove(oldName);
                modified = true;
            }
        }
    }

    /**
     * Writes the settings to the file.
     */
    public synchronized void save() {
        File f = new File(fileName);
        File dir = f.getAbsoluteFile().getParentFile();
        // The result of mkdirs is not checked; a failure shows up as the exception of the stream
        // below, which is logged.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
            AppDataStream s = new AppDataStream(out);
            // The marker goes first, and load reads nothing from a file without it.
            s.writeInt(MAGIC);
            AppStreamer.writeValue(s, properties);
            out.flush();
            // The flag is cleared only after the flush succeeded, so a failed write is tried again
            // by the next saveAll.
            modified = false;
        } catch (IOException e) {
            AppLog.log("AppResourceManager", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }
    }

    /**
     * Reads the settings from the file; a missing or unreadable file gives no settings.
     */
    protected synchronized void load() {
        File f = new File(fileName);
        // A missing file, or a directory of that name, leaves the settings empty without an
        // exception.
        if (!f.isFile()) {
            return;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
            AppDataStream s = new AppDataStream(in);
            // A file shorter than the marker returns quietly here instead of logging an
            // EOFException from readInt.
            if (f.length() < 4 || s.readInt() != MAGIC) {
                return;
            }
            Object value = AppStreamer.readValue(s);
            // The settings are replaced only by a complete table. Any other value, or a read that
            // failed, leaves them as they were.
            if (value instanceof Hashtable) {
                properties = (Hashtable) value;
            }
        } catch (IOException e) {
            AppLog.log("AppResourceManager", e);
        } catch (RuntimeException e) {
            // A damaged stream that throws an unchecked exception is logged too, so get still
            // returns a manager.
            AppLog.log("AppResourceManager", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // closed already
                }
            }
        }
    }
}
