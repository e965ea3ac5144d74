package com.hp.ifc.util;

/**
 * A growing list of int values.
 */
public class AppIntList implements java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private int[] values;
    private int size;
    private final int increment;

    /**
     * A list holding the values of the array.
     */
    public AppIntList(int[] initialValues) {
        // The list starts with exactly the array's length, so the first add grows it by 5.
        this(initialValues == null ? 0 : initialValues.length, 5);
        if (initialValues != null) {
            System.arraycopy(initialValues, 0, values, 0, initialValues.length);
            size = initialValues.length;
        }
    }

    /**
     * An empty list with the given capacity, growing by the given increment.
     */
    public AppIntList(int initialCapacity, int increment) {
        values = new int[Math.max(initialCapacity, 0)];
        // An increment of at least 1 keeps add from growing by nothing when the list is full.
        this.increment = Math.max(increment, 1);
    }

    public synchronized void add(int value) {
        if (size == values.length) {
            // Growth is by a fixed step: capacity 0 with increment 5 goes to 5, 10, 15.
            int[] n = new int[values.length + increment];
            System.arraycopy(values, 0, n, 0, size);
            values = n;
        }
        values[size++] = value;
    }

    /**
     * The values as an array of exactly the list's size.
     */
    public synchronized int[] toIntArray() {
        int[] a = new int[size];
        System.arraycopy(values, 0, a, 0, size);
        return a;
    }
}
