package com.hp.ifc.ui.comp.container;

import com.hp.ifc.ui.comp.OVAbstractComponent;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Row of buttons of the Swing based status forms. The buttons are placed as the alignment says
 * (java.awt.FlowLayout: 0 left, 1 center, 2 right, 3 leading, 4 trailing); by default at the
 * right.
 */
public class OVButtonGroup extends OVAbstractComponent {

    private final JPanel panel;

    public static final String REVISION = "$Revision: 1 $";

    public OVButtonGroup() {
        // FlowLayout.RIGHT is 2.
        this(FlowLayout.RIGHT);
    }

    public OVButtonGroup(int alignment) {
        panel = new JPanel(new FlowLayout(alignment));
    }

    public JComponent getJComponent() {
        return panel;
    }

    public void add(OVAbstractComponent component) {
        panel.add(component.getJComponent());
        // revalidate lays out the row again, so a button added after showing appears.
        panel.revalidate();
    }
}
