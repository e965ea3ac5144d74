package com.hp.ifc.ui;

import com.ms.wfc.core.Event;

/**
 * Tells that a property of a window or pane changed; the property is named by a number of the
 * raising class.
 */
public class PropertyChangeEvent extends Event {

    private final int property;
    private final Object oldValue;
    private final Object newValue;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * property is a number defined by the raising class, so compare it with that class's values,
     * not with those of another class.
     */
    public PropertyChangeEvent(int property, Object oldValue, Object newValue) {
        this.property = property;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public int getProperty() {
        return property;
    }

    public Object getNewValue() {
        return newValue;
    }
}
