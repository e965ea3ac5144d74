/*
 * Stand-in for com.ms.dll.DllLib of Microsoft's Java SDK: native memory is simulated by blocks
 * of Java memory, addressed by int values.
 */
package com.ms.dll;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;

/** Native memory and structure helpers. */
public final class DllLib {

    /** Allocated blocks by start address. */
    private static final Hashtable blocks = new Hashtable();
    private static int nextAddress = 0x10000;

    private DllLib() {
    }

    /** Allocates a block of the size; returns its address (0 for a negative size). */
    public static synchronized int allocCoTaskMem(int size) {
        if (size < 0) {
            return 0;
        }
        int address = nextAddress;
        nextAddress += (size + 15) & ~7;
        blocks.put(new Integer(address), new byte[size]);
        return address;
    }

    /** Writes a byte at the offset from the address of an allocated block. */
    public static synchronized void write1(int address, int offset, byte value) {
        // An address outside every allocated block throws IllegalArgumentException here, while the
        // SDK writes native memory with no check.
        int at = address + offset;
        for (Enumeration e = blocks.keys(); e.hasMoreElements();) {
            Integer start = (Integer) e.nextElement();
            byte[] block = (byte[]) blocks.get(start);
            int i = at - start.intValue();
            if (i >= 0 && i < block.length) {
                block[i] = value;
                return;
            }
        }
        throw new IllegalArgumentException("No memory at " + at);
    }

    /** The native size of a structure: 4 bytes per int, handle, boolean or reference field. */
    public static int sizeOf(Object structure) {
        int size = 0;
        for (Class c = structure.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers())) {
                    continue;
                }
                Class t = fields[i].getType();
                if (t == Long.TYPE || t == Double.TYPE) {
                    size += 8;
                } else if (t == Short.TYPE || t == Character.TYPE) {
                    size += 2;
                } else if (t == Byte.TYPE) {
                    size += 1;
                } else {
                    size += 4;
                }
            }
        }
        return size;
    }

    /** Releases the native reference of a Java object: the garbage collector does that here. */
    public static void release(Object o) {
    }
}
