package com.hp.ifc.util;

import java.util.Vector;

/**
 * A first-in first-out queue shared between threads; waitObject blocks until an object is
 * put.
 */
public class AppQueue {
    public static final String REVISION = "$Revision: 1 $";

    private final Vector queue = new Vector();

    /**
     * Appends an object and wakes a thread waiting for it.
     */
    public synchronized void put(Object o) {
        queue.addElement(o);
        // One put adds one object, so waking one waiting thread is enough.
        notify();
    }

    /**
     * Takes the first object, null when the queue is empty.
     */
    public synchronized Object get() {
        if (queue.isEmpty()) {
            return null;
        }
        Object o = queue.elementAt(0);
        queue.removeElementAt(0);
        return o;
    }

    /**
     * Takes the first object, waiting until there is one.
     */
    public synchronized Object waitObject() throws InterruptedException {
        // The queue is checked again after waking, because another thread may have taken the
        // object with get first.
        while (queue.isEmpty()) {
            wait();
        }
        return get();
    }

    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }
}
