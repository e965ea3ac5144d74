package com.hp.ifc.util;

/**
 * A growing list of long values.
 */
public class AppLongList implements java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private long[] values;
    private int size;

    public AppLongList() {
        this(10);
    }

    public AppLongList(int initialCapacity) {
        // A capacity of at least 1 lets the doubling in addItem always grow the array; 0 would
        // stay 0.
        values = new long[Math.max(initialCapacity, 1)];
    }

    public synchronized void addItem(long value) {
        if (size == values.length) {
            // Doubles the capacity: 10 goes to 20, then 40.
            long[] n = new long[values.length * 2];
            System.arraycopy(values, 0, n, 0, size);
            values = n;
        }
        values[size++] = value;
    }

    public synchronized boolean containsItem(long value) {
        // Linear search over the values held, not the whole array.
        for (int i = 0; i < size; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the number of values
     */
    public synchronized int getSize() {
        return size;
    }

    /**
     * @return the value at the index
     */
    public synchronized long getItem(int index) {
        // Checked against size, not the array length, so the unused slots past the values are
        // never read.
        if (index < 0 || index >= size) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return values[index];
    }
}
