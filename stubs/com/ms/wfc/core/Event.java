// Stand-in for Microsoft's WFC class com.ms.wfc.core.Event, backed by the JDK.
package com.ms.wfc.core;

/** The base of every event's data; extendedInfo carries a free value with it. */
public class Event {
    /** An event without data. */
    public static final Event EMPTY = new Event();

    /** Free data of the event (a status text, a progress ...). */
    public Object extendedInfo;

    public Event() {
    }

    public Event(Object extendedInfo) {
        this.extendedInfo = extendedInfo;
    }
}
