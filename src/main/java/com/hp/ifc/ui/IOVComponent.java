package com.hp.ifc.ui;

import javax.swing.JComponent;

/**
 * Component of the Swing based status forms (server status, database wizard): it wraps one
 * Swing component.
 */
public interface IOVComponent {

    public static final String REVISION = "$Revision: 1 $";

    /** The Swing component shown. */
    public JComponent getJComponent();

    /**
     * Enables or disables the wrapped Swing component.
     */
    public void setEnabled(boolean enabled);

    public boolean isEnabled();

    /** Moves the focus into the component. */
    public void focus();
}
