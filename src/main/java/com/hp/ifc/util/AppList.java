package com.hp.ifc.util;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An ordered list of items that gives its items as a typed array, can be sorted and stores
 * itself in a data stream.
 */
public class AppList implements IAppPersistable, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private Vector items;

    public AppList() {
        items = new Vector();
    }

    public AppList(int initialCapacity) {
        // Vector rejects a negative capacity; 0 from an empty or null array becomes 1.
        items = new Vector(Math.max(initialCapacity, 1));
    }

    /**
     * A list of the items of the array (none for a null array).
     */
    public AppList(Object[] initialItems) {
        this(initialItems == null ? 0 : initialItems.length);
        addItems(initialItems);
    }

    public synchronized void addItem(Object item) {
        items.addElement(item);
    }

    public synchronized void addItems(Object[] newItems) {
        if (newItems != null) {
            for (int i = 0; i < newItems.length; i++) {
                items.addElement(newItems[i]);
            }
        }
    }

    /**
     * Adds the items of the other list.
     */
    public void addItems(AppList other) {
        // The other list is copied under its own lock, then added under this one, so the two locks
        // are never held together. A list added to itself is skipped.
        if (other != null && other != this) {
            Object[] otherItems;
            synchronized (other) {
                otherItems = new Object[other.items.size()];
                other.items.copyInto(otherItems);
            }
            addItems(otherItems);
        }
    }

    public synchronized void insertItem(int index, Object item) {
        // index must be from 0 to the size, otherwise Vector throws
        // ArrayIndexOutOfBoundsException.
        items.insertElementAt(item, index);
    }

    public synchronized Object getItem(int index) {
        return items.elementAt(index);
    }

    public synchronized int getSize() {
        return items.size();
    }

    public synchronized boolean containsItem(Object item) {
        return items.contains(item);
    }

    /**
     * The index of the first item equal to the given one, -1 if none is.
     */
    public synchronized int findIndex(Object item) {
        return items.indexOf(item);
    }

    /**
     * Removes the first item equal to the given one.
     */
    public synchronized boolean removeItem(Object item) {
        return items.removeElement(item);
    }

    public synchronized void removeAllItems() {
        items.removeAllElements();
    }

    /**
     * Replaces the items by those of the array.
     */
    public synchronized void setAllItems(Object[] newItems) {
        items.removeAllElements();
        addItems(newItems);
    }

    /**
     * The items in an array of the given element class.
     */
    public synchronized Object[] getAllItems(Class elementClass) {
        Object[] a = (Object[]) Array.newInstance(elementClass, items.size());
        items.copyInto(a);
        return a;
    }

    public synchronized Enumeration getItemEnumerator() {
        // Enumerates a copy, so changes to the list during the enumeration do not affect it.
        return ((Vector) items.clone()).elements();
    }

    /**
     * Sorts the items in the order of the comparator (stable).
     */
    public synchronized void sort(final IAppComparator comparator) {
        Object[] a = new Object[items.size()];
        items.copyInto(a);
        // Arrays.sort on objects is stable, so items the comparator calls equal keep their order.
        Arrays.sort(a, new Comparator() {
            public int compare(Object o1, Object o2) {
                return comparator.compare(o1, o2);
            }
        });
        items.removeAllElements();
        for (int i = 0; i < a.length; i++) {
            items.addElement(a[i]);
        }
    }

    public synchronized Object clone() {
        try {
            AppList l = (AppList) super.clone();
            // The clone gets its own Vector, so adding to or removing from one leaves the other as
            // it is; the items themselves are shared.
            l.items = (Vector) items.clone();
            return l;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public void load(IAppDataStream stream) {
        int n = stream.readInt();
        // Items are read into a new Vector and swapped in at the end, so load replaces the items,
        // and a read that fails leaves the list as it was. A negative count gives an empty list.
        Vector v = new Vector(Math.max(n, 1));
        for (int i = 0; i < n; i++) {
            v.addElement(AppStreamer.readValue(stream));
        }
        synchronized (this) {
            items = v;
        }
    }

    public synchronized void save(IAppDataStream stream) {
        stream.writeInt(items.size());
        for (int i = 0; i < items.size(); i++) {
            AppStreamer.writeValue(stream, items.elementAt(i));
        }
    }

    public synchronized String toString() {
        return items.toString();
    }
}
