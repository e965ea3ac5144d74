/*
 * Part of the stand-ins for the ActiveX controls (grid, toolbar, chart and Gantt/project suite
 * controls): the event sinks connected to a control.
 */
package axcontrols;

import java.util.Vector;

/**
 * The sinks connected to one control (see com.ms.com.ConnectionPointCookie): objects that
 * implement the control's event interface and get its events.
 */
class Sinks {

    private final Class eventInterface;
    private final Vector sinks = new Vector();

    Sinks(Class eventInterface) {
        this.eventInterface = eventInterface;
    }

    /** Connects a sink; one that does not implement the control's event interface is refused. */
    synchronized void advise(Object sink, Class requested) {
        if (!eventInterface.isInstance(sink) || (requested != null && !requested.isAssignableFrom(eventInterface))) {
            throw new IllegalArgumentException("Not a sink of " + eventInterface.getName());
        }
        sinks.addElement(sink);
    }

    synchronized void unadvise(Object sink) {
        sinks.removeElement(sink);
    }

    /** The sinks connected now, to fire an event to each. */
    synchronized Object[] get() {
        Object[] a = new Object[sinks.size()];
        sinks.copyInto(a);
        return a;
    }
}
