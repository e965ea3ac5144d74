package com.hp.ifc.sys;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The class path of the running program as a list of entries that can be changed, e.g. to start
 * the program again with an update in front.
 */
public class ClassPath {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Strings in path order, trimmed and never empty; duplicates are kept.
     */
    private final Vector entries = new Vector();

    /**
     * The class path of this program.
     */
    public ClassPath() {
        this(System.getProperty("java.class.path", ""));
    }

    public ClassPath(String path) {
        StringTokenizer st = new StringTokenizer(path, File.pathSeparator);
        while (st.hasMoreTokens()) {
            String e = st.nextToken().trim();
            if (e.length() > 0) {
                entries.addElement(e);
            }
        }
    }

    /**
     * An entry matches by its text ignoring case, or by naming the same absolute file. Relative
     * entries resolve against the working directory. The first match wins.
     */
    private int indexOf(String entry) {
        File f = new File(entry).getAbsoluteFile();
        for (int i = 0; i < entries.size(); i++) {
            String e = (String) entries.elementAt(i);
            if (e.equalsIgnoreCase(entry) || new File(e).getAbsoluteFile().equals(f)) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(File file) {
        return indexOf(file.getPath()) >= 0;
    }

    /**
     * Puts the file in front of the path.
     */
    public void prepend(File file) {
        // There is no check for an existing entry: a file already on the path is then there twice.
        // Call remove first to move it to the front.
        entries.insertElementAt(file.getPath(), 0);
    }

    public void remove(File file) {
        int i;
        // Repeats until no entry matches, so duplicates are removed too.
        while ((i = indexOf(file.getPath())) >= 0) {
            entries.removeElementAt(i);
        }
    }

    /**
     * Puts the new file in the place of the old one.
     */
    public void replace(File oldFile, File newFile) {
        replace(oldFile.getPath(), newFile.getPath());
    }

    public void replace(String oldEntry, String newEntry) {
        // Only the first match is replaced. Nothing is added when the old entry is absent.
        int i = indexOf(oldEntry);
        if (i >= 0) {
            entries.setElementAt(newEntry, i);
        }
    }

    /**
     * The path with the entries separated by the path separator of the system.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < entries.size(); i++) {
            if (i > 0) {
                sb.append(File.pathSeparatorChar);
            }
            sb.append((String) entries.elementAt(i));
        }
        return sb.toString();
    }
}
