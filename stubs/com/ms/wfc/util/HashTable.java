/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.util.HashTable.
 */
package com.ms.wfc.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table of values by key (keys compared with equals); keys and values are enumerated in the
 * order they were first set.
 */
public class HashTable {

    private final LinkedHashMap map;

    public HashTable() {
        map = new LinkedHashMap();
    }

    /** A table with room for the given number of entries. */
    public HashTable(int capacity) {
        map = new LinkedHashMap(Math.max(capacity, 1));
    }

    /** The value set for the key, or null. */
    public Object getValue(Object key) {
        return map.get(key);
    }

    /** Sets (or replaces) the value for the key. */
    public void setValue(Object key, Object value) {
        map.put(key, value);
    }

    /** Removes the key and its value, if present. */
    public void removeValue(Object key) {
        map.remove(key);
    }

    public void removeAllValues() {
        map.clear();
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    /** The first key whose value equals the given one, or null. */
    public Object getKey(Object value) {
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (value == null ? e.getValue() == null : value.equals(e.getValue())) {
                return e.getKey();
            }
        }
        return null;
    }

    public int getSize() {
        return map.size();
    }

    /** Whether the table has no entry. */
    public boolean getEmpty() {
        return map.isEmpty();
    }

    /** The keys, in an array of the given component type. */
    public Object[] getKeys(Class type) {
        Object[] a = (Object[]) java.lang.reflect.Array.newInstance(type, map.size());
        return map.keySet().toArray(a);
    }

    public Object[] getValues() {
        return map.values().toArray();
    }

    /** The values, in an array of the given component type. */
    public Object[] getValues(Class type) {
        Object[] a = (Object[]) java.lang.reflect.Array.newInstance(type, map.size());
        return map.values().toArray(a);
    }

    /** Enumerates a snapshot of the keys. */
    public IEnumerator getKeyEnumerator() {
        return new ArrayEnumerator(map.keySet().toArray());
    }

    /** Enumerates a snapshot of the values. */
    public IEnumerator getValueEnumerator() {
        return new ArrayEnumerator(map.values().toArray());
    }

    /** Enumerates the items of an array. */
    static final class ArrayEnumerator implements IEnumerator {
        private final Object[] items;
        private int next;

        ArrayEnumerator(Object[] items) {
            this.items = items;
        }

        public boolean hasMoreItems() {
            return next < items.length;
        }

        public Object nextItem() {
            if (next >= items.length) {
                throw new java.util.NoSuchElementException();
            }
            return items[next++];
        }
    }
}
