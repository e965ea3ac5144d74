package com.hp.ifc.ui.datafld.container;

import com.hp.ifc.ui.IOVComponent;
import com.hp.ifc.ui.IOVDataField;
import com.hp.ifc.ui.IOVDataFieldContainer;
import com.hp.ifc.ui.comp.OVAbstractComponent;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Group of fields and components of the Swing based status forms, laid out top down, each one
 * the full width. Fields added with add are the data fields of the group; components added with
 * addForced (button rows ...) are only shown.
 */
public class OVDataFieldGroup extends OVAbstractComponent implements IOVDataFieldContainer {

    private final JPanel panel = new JPanel(new GridBagLayout());
    /** The data fields of the group, in the order added. */
    protected final Vector datafields = new Vector();
    /** The groups in this group. */
    protected final Vector containers = new Vector();
    private int nextRow = 0;

    public static final String REVISION = "$Revision: 1 $";

    public OVDataFieldGroup() {
    }

    public JComponent getJComponent() {
        return panel;
    }

    private void addRow(Component c, double weighty) {
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = nextRow++;
        gc.weightx = 1.0;
        gc.weighty = weighty;
        gc.fill = (weighty > 0.0) ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(1, 2, 1, 2);
        panel.add(c, gc);
        panel.revalidate();
    }

    /** Adds a data field. */
    public void add(IOVDataField field) {
        datafields.addElement(field);
        addRow(field.getJComponent(), 0.0);
    }

    /** Adds a group of fields; a group that fills takes up the height left. */
    public void add(IOVDataFieldContainer container) {
        containers.addElement(container);
        boolean fills = (container instanceof OVDataFieldGroup) && ((OVDataFieldGroup)container).fillsHeight();
        addRow(container.getJComponent(), fills ? 1.0 : 0.0);
    }

    /**
     * Whether the group takes up the height left in the group it is in; normally not.
     */
    protected boolean fillsHeight() {
        return false;
    }

    /** Adds a component that takes up the height left. */
    protected void addFilling(Component c) {
        addRow(c, 1.0);
    }

    /** Removes a data field. */
    public void remove(IOVDataField field) {
        datafields.removeElement(field);
        panel.remove(field.getJComponent());
        panel.revalidate();
        panel.repaint();
    }

    /** Adds a component that is shown but is no data field of the group. */
    public void addForced(IOVComponent component) {
        addRow(component.getJComponent(), 0.0);
    }

    public void removeForced(IOVComponent component) {
        containers.removeElement(component);
        datafields.removeElement(component);
        panel.remove(component.getJComponent());
        panel.revalidate();
    }

    /** Adds space that takes up the height left, so the rows above keep their height. */
    public void addVerticalGlue() {
        addRow(Box.createVerticalGlue(), 1.0);
    }

    public int getLabelWidth() {
        int w = 0;
        for (int i = 0; i < datafields.size(); i++)
            w = Math.max(w, ((IOVDataField)datafields.elementAt(i)).getLabelWidth());
        for (int i = 0; i < containers.size(); i++)
            w = Math.max(w, ((IOVDataFieldContainer)containers.elementAt(i)).getLabelWidth());
        return w;
    }

    public void setLabelWidth(int width) {
        for (int i = 0; i < datafields.size(); i++)
            ((IOVDataField)datafields.elementAt(i)).setLabelWidth(width);
        for (int i = 0; i < containers.size(); i++)
            ((IOVDataFieldContainer)containers.elementAt(i)).setLabelWidth(width);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < datafields.size(); i++)
            ((IOVDataField)datafields.elementAt(i)).setEnabled(enabled);
        for (int i = 0; i < containers.size(); i++)
            ((IOVDataFieldContainer)containers.elementAt(i)).setEnabled(enabled);
    }

    /** Moves the focus to the first field. */
    public void focus() {
        if (datafields.size() > 0)
            ((IOVDataField)datafields.elementAt(0)).focus();
        else
            super.focus();
    }
}
