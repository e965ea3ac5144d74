package com.hp.ifc.ui.datafld;

import com.hp.ifc.ui.IOVDataField;
import com.hp.ifc.ui.IOVDataFieldListener;
import com.hp.ifc.ui.comp.OVAbstractComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base of the fields of the Swing based status forms: a caption and the component that shows
 * the value, in one panel. The caption is at the left of the value, or above it (orientation
 * VERTICAL). A field can be read-only; changes by the user mark it changed and are told to its
 * listeners.
 */
public abstract class OVAbstractDataField extends OVAbstractComponent implements IOVDataField {

    /** The caption is at the left of the value. */
    public static final int HORIZONTAL = 0;
    /** The caption is above the value. */
    public static final int VERTICAL = 2;

    /**
     * A gap of 5 pixels between caption and value across, and 2 pixels down.
     */
    private final JPanel panel = new JPanel(new BorderLayout(5, 2));
    private final JLabel label = new JLabel();
    private final Vector listeners = new Vector();
    private JComponent field;
    private int orientation = HORIZONTAL;
    private boolean changed = false;

    public static final String REVISION = "$Revision: 1 $";

    protected OVAbstractDataField(String caption) {
        label.setText(caption);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        panel.add(label, BorderLayout.WEST);
    }

    /**
     * Sets the component that shows the value.
     */
    protected final void setField(JComponent field) {
        // Any earlier value component is removed first, so the center holds only the latest one.
        if (this.field != null)
            panel.remove(this.field);
        this.field = field;
        panel.add(field, BorderLayout.CENTER);
    }

    public JComponent getJComponent() {
        return panel;
    }

    /**
     * HORIZONTAL (0) puts the caption at the left of the value, VERTICAL (2) above it.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // The label is removed and added again, because BorderLayout keeps one component per place
        // and the label moves between WEST and NORTH.
        panel.remove(label);
        panel.add(label, orientation == VERTICAL ? BorderLayout.NORTH : BorderLayout.WEST);
        panel.revalidate();
    }

    public int getLabelWidth() {
        // Above the value the caption takes no width, so forms aligning captions count 0 for it.
        return (orientation == VERTICAL) ? 0 : label.getPreferredSize().width;
    }

    public void setLabelWidth(int width) {
        // Ignored when the caption is above the value. The preferred height is kept.
        if (orientation == VERTICAL)
            return;
        label.setPreferredSize(new Dimension(width, label.getPreferredSize().height));
        panel.revalidate();
    }

    public void setReadonly(boolean readonly) {
        onReadonlyChanged(readonly);
    }

    /**
     * Shows the read-only state in the value component.
     */
    protected abstract void onReadonlyChanged(boolean readonly);

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void addListener(IOVDataFieldListener listener) {
        // Adding a listener twice does not make it notified twice.
        if (!listeners.contains(listener))
            listeners.addElement(listener);
    }

    /**
     * Marks the field changed and tells the listeners; called when the user changed the value.
     */
    protected void userChangedValue() {
        changed = true;
        // The value is read once, so every listener and fireUserChange get the same object.
        Object value = getValue();
        // The listeners are copied first, so a listener that adds another does not change this
        // round.
        Object[] l = new Object[listeners.size()];
        listeners.copyInto(l);
        for (int i = 0; i < l.length; i++)
            ((IOVDataFieldListener)l[i]).valueChanged(this, value);
        fireUserChange(value);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label.setEnabled(enabled);
        // field is null until setField. Only the caption follows until then.
        if (field != null)
            field.setEnabled(enabled);
    }

    public void focus() {
        if (field != null)
            field.requestFocus();
    }
}
