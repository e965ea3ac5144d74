// Stand-in for Microsoft's WFC class com.ms.wfc.core.Container, backed by the JDK.
package com.ms.wfc.core;

import java.util.Vector;

/** Holds components so that they are disposed together. */
public class Container {
    private final Vector components = new Vector();

    public void add(IComponent component) {
        if (component != null && !components.contains(component)) {
            components.addElement(component);
        }
    }

    public void remove(IComponent component) {
        components.removeElement(component);
    }

    /** Disposes every component held, the last added first. */
    public void dispose() {
        for (int i = components.size() - 1; i >= 0; i--) {
            ((IComponent) components.elementAt(i)).dispose();
        }
        components.removeAllElements();
    }
}
