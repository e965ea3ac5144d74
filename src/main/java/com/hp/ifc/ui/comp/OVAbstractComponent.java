package com.hp.ifc.ui.comp;

import com.hp.ifc.ui.IOVComponent;
import com.hp.ifc.ui.event.OVChangeEvent;

import java.util.Vector;

import javax.swing.JComponent;

/**
 * Base of the components of the Swing based status forms: it wraps one Swing component and
 * tells its listeners of the changes the user makes.
 */
public abstract class OVAbstractComponent implements IOVComponent {

    private final Vector listeners = new Vector();

    public static final String REVISION = "$Revision: 1 $";

    public abstract JComponent getJComponent();

    public void addListener(OVComponentAdapter listener) {
        // A listener added twice is kept once, so it hears each change once.
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    /**
     * Tells the listeners that the user changed the component.
     */
    protected void fireUserChange(Object parameters) {
        OVChangeEvent event = new OVChangeEvent(this, parameters);
        // Delivery runs over a copy, so a listener added during delivery hears only later changes.
        Object[] l = new Object[listeners.size()];
        listeners.copyInto(l);
        for (int i = 0; i < l.length; i++)
            ((OVComponentAdapter)l[i]).userChange(event);
    }

    public void setEnabled(boolean enabled) {
        // All state lives in the wrapped Swing component.
        getJComponent().setEnabled(enabled);
    }

    public boolean isEnabled() {
        return getJComponent().isEnabled();
    }

    public void setToolTip(String text) {
        getJComponent().setToolTipText(text);
    }

    public void focus() {
        getJComponent().requestFocus();
    }
}
