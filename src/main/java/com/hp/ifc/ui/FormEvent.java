package com.hp.ifc.ui;

import com.ms.wfc.core.Event;

/**
 * Event raised by a data form: a record move or another form event, named by its type
 * (for example 11 for an entity event, whose AppEntityEvent is the data).
 */
public class FormEvent extends Event {

    /** The kind of form event. */
    public final int type;

    /** What goes with the event (null when nothing). */
    public final Object data;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * A form event that carries nothing; data is then null.
     */
    public FormEvent(int type) {
        this(type, null);
    }

    /**
     * data is kept as given, and its kind depends on type; for type 11 it is an AppEntityEvent.
     */
    public FormEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
