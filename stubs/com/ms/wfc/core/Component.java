// Stand-in for Microsoft's WFC class com.ms.wfc.core.Component, backed by the JDK.
package com.ms.wfc.core;

import com.ms.lang.Delegate;
import java.util.Hashtable;

/**
 * The base of WFC's components: a table of event handlers by key, and dispose with its
 * dispose event.
 */
public class Component implements IComponent {
    private static final Object EVENT_DISPOSE = new Object();
    private Hashtable eventHandlers;
    private boolean disposed;

    /** Adds a handler under the key (handlers of one key are combined). */
    protected final void addEventHandler(Object key, Delegate value) {
        if (eventHandlers == null) {
            eventHandlers = new Hashtable();
        }
        Delegate d = Delegate.combine((Delegate) eventHandlers.get(key), value);
        if (d != null) {
            eventHandlers.put(key, d);
        }
    }

    /** Removes a handler added under the key. */
    protected final void removeEventHandler(Object key, Delegate value) {
        if (eventHandlers == null) {
            return;
        }
        Delegate d = Delegate.remove((Delegate) eventHandlers.get(key), value);
        if (d == null) {
            eventHandlers.remove(key);
        } else {
            eventHandlers.put(key, d);
        }
    }

    /** The combined handlers of the key, or null. */
    protected final Delegate getEventHandler(Object key) {
        return eventHandlers == null ? null : (Delegate) eventHandlers.get(key);
    }

    /** Removes every handler of every event. */
    protected void removeEventHandlers() {
        if (eventHandlers != null) {
            eventHandlers.clear();
        }
    }

    public final void addOnDispose(EventHandler value) {
        addEventHandler(EVENT_DISPOSE, value);
    }

    public final void removeOnDispose(EventHandler value) {
        removeEventHandler(EVENT_DISPOSE, value);
    }

    /** Releases the component; the dispose handlers run once. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        EventHandler h = (EventHandler) getEventHandler(EVENT_DISPOSE);
        if (h != null) {
            h.invoke(this, Event.EMPTY);
        }
    }
}
