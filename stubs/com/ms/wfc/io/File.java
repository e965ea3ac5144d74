/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.io.File.
 */
package com.ms.wfc.io;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A file opened as a data stream, and static file helpers. Relative names are taken from the
 * current directory that setCurrentDirectory sets; '\' separates folders as '/' does.
 */
public class File extends DataStream {

    /** FileMode values. */
    private static final int CREATE_NEW = 1;
    private static final int CREATE = 2;
    private static final int OPEN = 3;
    private static final int OPEN_OR_CREATE = 4;
    private static final int TRUNCATE = 5;
    private static final int APPEND = 6;
    /** FileAccess: write access. */
    private static final int ACCESS_WRITE = 0x40000000;

    private static String currentDirectory = new java.io.File(System.getProperty("user.dir"))
            .getAbsolutePath();
    /** Open files by handle. */
    private static final Hashtable handles = new Hashtable();
    private static int nextHandle = 0x100;

    private final java.io.File file;
    private RandomAccessFile raf;
    private int handle;

    /**
     * Opens the file in the mode (1 create new, 2 create, 3 open, 4 open or create, 5 truncate,
     * 6 append) with the access (read 0x80000000, write 0x40000000, or both) and sharing;
     * WinIOException when it cannot.
     */
    public File(String fileName, int mode, int access, int share) {
        // The share argument is never read, so no other open of the file is refused here, as
        // Windows refuses an open that the sharing mode forbids.
        file = toJavaFile(fileName);
        boolean exists = file.exists();
        if (exists && file.isDirectory()) {
            throw new WinIOException("Access to the path " + fileName + " is denied");
        }
        if (mode == CREATE_NEW && exists) {
            throw new WinIOException("The file " + fileName + " exists");
        }
        if ((mode == OPEN || mode == TRUNCATE) && !exists) {
            throw new WinIOException("Could not find file " + fileName);
        }
        // A file opened with write access only can still be read here, while Windows refuses reads
        // on such a handle.
        boolean write = (access & ACCESS_WRITE) != 0 || mode == CREATE_NEW || mode == CREATE
                || mode == TRUNCATE || mode == APPEND || (mode == OPEN_OR_CREATE && !exists);
        try {
            raf = new RandomAccessFile(file, write ? "rw" : "r");
            if (mode == CREATE || mode == TRUNCATE) {
                raf.setLength(0);
            } else if (mode == APPEND) {
                raf.seek(raf.length());
            }
        } catch (java.io.IOException e) {
            throw new WinIOException(e.getMessage());
        }
        synchronized (handles) {
            // These handles are counted from 0x100 in steps of 4 and mean nothing to the operating
            // system; only the handles table resolves them.
            handle = nextHandle;
            nextHandle += 4;
            handles.put(new Integer(handle), file);
        }
    }

    /** The system handle of the open file. */
    public int getHandle() {
        return handle;
    }

    /** The file behind a handle of an open File, or null (used by the Win32 stand-ins). */
    public static java.io.File getFileOfHandle(int handle) {
        return (java.io.File) handles.get(new Integer(handle));
    }

    public int read(byte[] buffer, int offset, int count) {
        try {
            int n = stream().read(buffer, offset, count);
            return n < 0 ? 0 : n;
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void write(byte[] buffer, int offset, int count) {
        try {
            stream().write(buffer, offset, count);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public long getLength() {
        try {
            return stream().length();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public long getPosition() {
        try {
            return stream().getFilePointer();
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    public void setPosition(long position) {
        try {
            stream().seek(position);
        } catch (java.io.IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    /** Closes the file; closing again does nothing. */
    public void close() {
        if (raf != null) {
            try {
                raf.close();
            } catch (java.io.IOException e) {
                throw new IOException(e.getMessage());
            } finally {
                raf = null;
                handles.remove(new Integer(handle));
            }
        }
    }

    private RandomAccessFile stream() {
        if (raf == null) {
            throw new IOException("The file " + file + " is closed");
        }
        return raf;
    }

    // ----- static helpers -----

    /**
     * The path as a java.io.File, '\' taken as a separator and relative to the current directory;
     * a path that does not exist as written is found by names that differ only in case, as
     * Windows finds it.
     */
    static java.io.File toJavaFile(String path) {
        String p = java.io.File.separatorChar == '/' ? path.replace('\\', '/') : path;
        java.io.File f = new java.io.File(p);
        if (!f.isAbsolute()) {
            f = new java.io.File(currentDirectory, p);
        }
        return f.exists() ? f : ignoringCase(f);
    }

    /** The file of that name in its folder (each found ignoring case), or the name as it is. */
    private static java.io.File ignoringCase(java.io.File f) {
        java.io.File parent = f.getParentFile();
        if (parent == null) {
            return f;
        }
        parent = parent.exists() ? parent : ignoringCase(parent);
        String[] names = parent.list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].equalsIgnoreCase(f.getName())) {
                return new java.io.File(parent, names[i]);
            }
        }
        return new java.io.File(parent, f.getName());
    }

    /** Creates (or empties) the file and opens it for reading and writing. */
    public static File create(String fileName) {
        return new File(fileName, CREATE, 0xC0000000, 0);
    }

    /** Whether a file or folder of that name exists. */
    public static boolean exists(String path) {
        return path != null && path.length() > 0 && toJavaFile(path).exists();
    }

    /** Whether a file (not a folder) of that name exists. */
    public static boolean isFile(String path) {
        return path != null && path.length() > 0 && toJavaFile(path).isFile();
    }

    /** Deletes the file; WinIOException when it is missing or cannot be deleted. */
    public static void delete(String path) {
        java.io.File f = toJavaFile(path);
        if (!f.isFile() || !f.delete()) {
            throw new WinIOException("Could not delete " + path);
        }
    }

    /** Copies the file, replacing the target if it exists. */
    public static void copyOver(String source, String target) {
        byte[] buffer = new byte[8192];
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(toJavaFile(source));
            out = new FileOutputStream(toJavaFile(target));
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            throw new WinIOException(e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (java.io.IOException e) {
                throw new WinIOException(e.getMessage());
            }
        }
    }

    /** Creates the folder and any missing parent folders. */
    public static void createDirectories(String path) {
        java.io.File f = toJavaFile(path);
        if (!f.isDirectory() && !f.mkdirs()) {
            throw new WinIOException("Could not create " + path);
        }
    }

    /** The current directory, without a trailing separator. */
    public static String getCurrentDirectory() {
        return currentDirectory;
    }

    /** Makes the folder the current directory; WinIOException when it does not exist. */
    public static void setCurrentDirectory(String path) {
        if (path == null || path.trim().length() == 0) {
            throw new WinIOException("No directory given");
        }
        java.io.File f = toJavaFile(path);
        if (!f.isDirectory()) {
            throw new WinIOException("Could not find directory " + path);
        }
        // Only paths passed through toJavaFile follow this directory; the JVM's own working
        // directory stays as it was, unlike Windows, where the process's current directory
        // changes.
        currentDirectory = stripSeparator(f.getAbsolutePath());
    }

    /** The absolute path of the name. */
    public static String getFullPath(String path) {
        return toJavaFile(path).getAbsolutePath();
    }

    /** The folder part of the path (without a trailing separator), "" when there is none. */
    public static String getDirectory(String path) {
        int i = lastSeparator(path);
        if (i < 0) {
            return "";
        }
        String dir = path.substring(0, i);
        if (dir.length() == 0 || dir.endsWith(":")) {
            return path.substring(0, i + 1);
        }
        return dir;
    }

    /** The name part of the path (after the last separator). */
    public static String getName(String path) {
        return path.substring(lastSeparator(path) + 1);
    }

    /** The root of the path with its separator, e.g. "C:\" or "/". */
    public static String getRoot(String path) {
        if (path.length() >= 2 && path.charAt(1) == ':') {
            return path.substring(0, 2) + (path.length() > 2 ? path.substring(2, 3) : "\\");
        }
        java.io.File f = toJavaFile(path).getAbsoluteFile();
        while (f.getParentFile() != null) {
            f = f.getParentFile();
        }
        return f.getPath();
    }

    /**
     * The names (without folder) of the files matching the pattern, e.g. "C:\x\*.xsl": '*' and
     * '?' in the name part match any characters, case ignored.
     */
    public static String[] getFiles(String pattern) {
        String dir = getDirectory(pattern);
        String mask = getName(pattern).toLowerCase();
        String[] names = toJavaFile(dir.length() == 0 ? "." : dir).list();
        Vector found = new Vector();
        if (names != null) {
            java.util.Arrays.sort(names);
            for (int i = 0; i < names.length; i++) {
                // Here "*.*" matches only names that hold a dot, while Windows matches every file
                // with it.
                if (matches(mask, 0, names[i].toLowerCase(), 0)
                        && toJavaFile(dir.length() == 0 ? names[i] : dir + "/" + names[i]).isFile()) {
                    found.addElement(names[i]);
                }
            }
        }
        String[] result = new String[found.size()];
        found.copyInto(result);
        return result;
    }

    private static boolean matches(String mask, int m, String name, int n) {
        if (m == mask.length()) {
            return n == name.length();
        }
        char c = mask.charAt(m);
        if (c == '*') {
            for (int k = n; k <= name.length(); k++) {
                if (matches(mask, m + 1, name, k)) {
                    return true;
                }
            }
            return false;
        }
        if (n == name.length()) {
            return false;
        }
        return (c == '?' || c == name.charAt(n)) && matches(mask, m + 1, name, n + 1);
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
    }

    private static String stripSeparator(String path) {
        if (path.length() > 1 && (path.endsWith("/") || path.endsWith("\\"))
                && !path.endsWith(":\\")) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }
}
