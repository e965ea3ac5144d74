package com.hp.ifc.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * File helpers on path names, and an opened file (new AppFile(path)) to read its length and
 * date; close releases it.
 */
public class AppFile {
    public static final String REVISION = "$Revision: 1 $";

    private final File file;
    /**
     * Null after close; length then throws.
     */
    private RandomAccessFile handle;

    /**
     * Opens an existing file for reading.
     * @throws IOException when the file does not exist or cannot be read
     */
    public AppFile(String path) throws IOException {
        file = new File(path);
        // Opens the file at once, so a missing or unreadable file fails here. The handle stays
        // open until close.
        handle = new RandomAccessFile(file, "r");
    }

    /**
     * The length of the file in bytes.
     */
    public long length() throws IOException {
        if (handle == null) {
            throw new IOException("File " + file + " is closed");
        }
        return handle.length();
    }

    /**
     * The time of the last change, in milliseconds since 1970 (UTC).
     */
    public long lastModified() throws IOException {
        // File.lastModified gives 0 when the date cannot be read, so 0 is treated as an error.
        // This reads the File, not the handle, so it still works after close.
        long t = file.lastModified();
        if (t == 0L) {
            throw new IOException("Cannot read the date of " + file);
        }
        return t;
    }

    /**
     * Releases the file.
     */
    public void close() {
        if (handle != null) {
            try {
                handle.close();
            } catch (IOException e) {
                // nothing left to release
            }
            handle = null;
        }
    }

    /**
     * Appends the file separator to a folder name that does not end with one.
     */
    public static String addSeparator(String path) {
        if (path == null || path.length() == 0) {
            return path;
        }
        char last = path.charAt(path.length() - 1);
        // Either separator counts as an ending on any platform.
        if (last == File.separatorChar || last == '/' || last == '\\') {
            return path;
        }
        return path + File.separator;
    }

    /**
     * The name of the file without its folder; both '/' and '\' separate folders.
     */
    public static String getName(String path) {
        if (path == null) {
            return null;
        }
        // Takes the last separator of any kind. With none, i is -1 and the whole path is returned.
        // E.g. "a/b\c.txt" gives "c.txt".
        int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        i = Math.max(i, path.lastIndexOf(File.separatorChar));
        return path.substring(i + 1);
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /**
     * Creates the folder and any missing parent folders.
     */
    public static void createDirectories(String path) throws IOException {
        File f = new File(path);
        // An existing folder is no error; mkdirs failing on a missing one is.
        if (!f.isDirectory() && !f.mkdirs()) {
            throw new IOException("Cannot create the folder " + path);
        }
    }

    /**
     * Deletes the file; a file that does not exist is no error.
     */
    public static void delete(String path) throws IOException {
        File f = new File(path);
        if (f.exists() && !f.delete()) {
            throw new IOException("Cannot delete " + path);
        }
    }

    /**
     * Copies a file to a new file; an existing target is an error.
     */
    public static void copy(String from, String to) throws IOException {
        if (new File(to).exists()) {
            throw new IOException("File " + to + " already exists");
        }
        copyOver(from, to);
    }

    /**
     * Copies a file, replacing the target if it exists.
     */
    public static void copyOver(String from, String to) throws IOException {
        File source = new File(from);
        if (!source.isFile()) {
            throw new FileNotFoundException(from);
        }
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                // Copies in 8 KB blocks until read returns -1 at the end of the file.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // Nested finally blocks release each stream even when writing or the other close
                // fails.
                out.close();
            }
        } finally {
            in.close();
        }
        // Gives the copy the date of the source, so the two compare equal by lastModified.
        new File(to).setLastModified(source.lastModified());
    }
}
