package com.hp.ifc.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Time statistics for debugging: how often each named piece of work ran and how long it took
 * (total, shortest, longest), printed to the standard output.
 */
public class AppTimeStats {

    public static final String REVISION = "$Revision: 1 $";

    private static final Hashtable stats = new Hashtable();

    /** count, total, min and max of one name */
    private static final class Entry {
        int count;
        long total;
        /**
         * min starts at the largest long, so the first time always becomes the minimum. max starts
         * at 0, so a negative time never sets it.
         */
        long min = Long.MAX_VALUE;
        long max;
    }

    private AppTimeStats() {
    }

    /**
     * Adds the time from start to stop (milliseconds) to the statistics of the name.
     */
    public static void addTime(String name, long start, long stop) {
        // A stop before the start gives a negative time, which is counted as it is.
        long t = stop - start;
        synchronized (stats) {
            Entry e = (Entry) stats.get(name);
            if (e == null) {
                e = new Entry();
                stats.put(name, e);
            }
            e.count++;
            e.total += t;
            if (t < e.min) {
                e.min = t;
            }
            if (t > e.max) {
                e.max = t;
            }
        }
    }

    /**
     * Forgets all times.
     */
    public static void clear() {
        synchronized (stats) {
            stats.clear();
        }
    }

    /**
     * Prints the statistics of every name.
     */
    public static void show() {
        synchronized (stats) {
            System.out.println("Time statistics (count, total, average, min, max ms)");
            // Names come out in hash table order, not sorted.
            for (Enumeration e = stats.keys(); e.hasMoreElements();) {
                print((String) e.nextElement());
            }
            System.out.flush();
        }
    }

    /**
     * Prints the statistics of the name.
     */
    public static void show(String name) {
        synchronized (stats) {
            print(name);
            System.out.flush();
        }
    }

    private static void print(String name) {
        Entry e = (Entry) stats.get(name);
        if (e == null) {
            System.out.println(name + ": no times");
        } else {
            // count is at least 1 here, because an entry is only created when a time is added. The
            // average uses integer division: a total of 10 over 3 runs prints 3.
            System.out.println(name + ": " + e.count + ", " + e.total + ", " + (e.total / e.count) + ", " + e.min
                + ", " + e.max);
        }
    }
}
