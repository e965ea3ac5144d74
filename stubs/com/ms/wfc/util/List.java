/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.util.List.
 */
package com.ms.wfc.util;

import java.util.Vector;

/** A growable list of objects (items compared with equals), usable as a queue. */
public class List {

    private final Vector items;

    public List() {
        items = new Vector();
    }

    /** A list with room for the given number of items. */
    public List(int capacity) {
        items = new Vector(Math.max(capacity, 0));
    }

    /** A list with room for capacity items that grows by increment. */
    public List(int capacity, int increment) {
        items = new Vector(Math.max(capacity, 0), increment);
    }

    /** A list holding the items of the array, in order. */
    public List(Object[] array) {
        items = new Vector(array == null ? 0 : array.length);
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                items.addElement(array[i]);
            }
        }
    }

    /** Appends the item; returns its index. */
    public int addItem(Object item) {
        items.addElement(item);
        return items.size() - 1;
    }

    /** Appends the items of the other list. */
    public void addItems(List list) {
        for (int i = 0; i < list.items.size(); i++) {
            items.addElement(list.items.elementAt(i));
        }
    }

    /** Adds the item at the end of the queue. */
    public void enqueueItem(Object item) {
        items.addElement(item);
    }

    public boolean containsItem(Object item) {
        return items.contains(item);
    }

    /** The index of the first item equal to the given one, or -1. */
    public int findIndex(Object item) {
        return items.indexOf(item);
    }

    public Object getItem(int index) {
        return items.elementAt(index);
    }

    public void setItem(int index, Object item) {
        items.setElementAt(item, index);
    }

    public int getSize() {
        return items.size();
    }

    /** Whether the list has no item. */
    public boolean getEmpty() {
        return items.isEmpty();
    }

    /** The items, in an array of the given component type. */
    public Object[] getAllItems(Class type) {
        Object[] a = (Object[]) java.lang.reflect.Array.newInstance(type, items.size());
        items.copyInto(a);
        return a;
    }

    /** Enumerates a snapshot of the items. */
    public IEnumerator getItemEnumerator() {
        Object[] a = new Object[items.size()];
        items.copyInto(a);
        return new HashTable.ArrayEnumerator(a);
    }

    /** Removes the item at the index. */
    public void removeItem(int index) {
        items.removeElementAt(index);
    }

    /** Removes the first item equal to the given one, if any. */
    public void removeItem(Object item) {
        items.removeElement(item);
    }

    public void removeAllItems() {
        items.removeAllElements();
    }
}
