/*
 * Stand-in for com.ms.com.ConnectionPointCookie of Microsoft's Java SDK: the connection of an
 * event sink to a COM object's connection point.
 */
package com.ms.com;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Connects a sink to the events of a source object: calls source.advise(Object, Class) when the
 * source has such a public method, and source.unadvise(Object) on disconnect.
 */
public class ConnectionPointCookie {

    private Object source;
    private Object sink;
    private boolean connected;

    public ConnectionPointCookie(Object source, Object sink, Class eventInterface) {
        this.source = source;
        this.sink = sink;
        if (source != null) {
            Method advise = find(source, "advise", new Class[] { Object.class, Class.class });
            // A source with no public advise method connects nothing and raises no error here,
            // where the SDK throws when the source lacks that connection point.
            if (advise != null) {
                call(advise, source, new Object[] { sink, eventInterface });
                connected = true;
            }
        }
    }

    /** Disconnects the sink from the source (nothing when nothing was connected). */
    public void disconnect() {
        if (connected) {
            connected = false;
            Method unadvise = find(source, "unadvise", new Class[] { Object.class });
            if (unadvise != null) {
                call(unadvise, source, new Object[] { sink });
            }
        }
    }

    private static Method find(Object o, String name, Class[] params) {
        try {
            Method m = o.getClass().getMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static void call(Method m, Object o, Object[] args) {
        try {
            m.invoke(o, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new ComFailException(cause.toString());
        } catch (IllegalAccessException e) {
            throw new ComFailException(e.toString());
        }
    }
}
