/*
 * Stand-in for com.ms.wfc.win32.Windows of Microsoft's WFC (its Win32 API calls): file times
 * come from java.nio; pictures are the stand-in's own objects.
 */
package com.ms.wfc.win32;

import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;

/** Win32 functions used through WFC. */
public class Windows {

    /** 100-nanosecond intervals between 1 Jan 1601 and 1 Jan 1970. */
    private static final long FILETIME_EPOCH = 116444736000000000L;

    /**
     * The creation, last access and last write times of an open file (com.ms.wfc.io.File's
     * handle) as FILETIME values, each in the first element of its array; false for an unknown
     * handle.
     */
    public static boolean GetFileTime(int handle, long[] creationTime, long[] lastAccessTime,
            long[] lastWriteTime) {
        java.io.File f = com.ms.wfc.io.File.getFileOfHandle(handle);
        if (f == null) {
            return false;
        }
        try {
            BasicFileAttributes a = Files.readAttributes(f.toPath(), BasicFileAttributes.class);
            creationTime[0] = toFileTime(a.creationTime().toMillis());
            lastAccessTime[0] = toFileTime(a.lastAccessTime().toMillis());
            lastWriteTime[0] = toFileTime(a.lastModifiedTime().toMillis());
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    private static long toFileTime(long millis) {
        return millis * 10000L + FILETIME_EPOCH;
    }

    /**
     * Makes a COM picture of a picture description. The stand-in's picture descriptions
     * (com.ms.wfc.ui.Image.getPICTDESC()) are pictures themselves: the description is handed back.
     */
    public static Object OleCreatePictureIndirect(Object pictdesc, Object iid, boolean own) {
        // The iid and own arguments are ignored here; Win32 builds a new picture object of the
        // interface that iid names.
        return pictdesc;
    }
}
