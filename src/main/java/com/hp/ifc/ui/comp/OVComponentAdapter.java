package com.hp.ifc.ui.comp;

import com.hp.ifc.ui.event.OVChangeEvent;

/**
 * Listener of the events of a component of the Swing based status forms. The methods do
 * nothing; a listener overrides those it needs.
 */
public class OVComponentAdapter {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * The user changed the component (pressed the button, edited the value ...).
     */
    public void userChange(OVChangeEvent event) {
    }
}
