package com.hp.ifc.ui.datafld;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Text area with caption of the Swing based status forms, scrolling when the text does not
 * fit. The value is the text.
 */
public class OVMultiLineEditField extends OVAbstractDataField {

    private final JTextArea edit = new JTextArea();
    private final JScrollPane scroll = new JScrollPane(edit);
    /**
     * Set while setValue writes, so its document events are no user change.
     */
    private boolean setting = false;

    public static final String REVISION = "$Revision: 1 $";

    public OVMultiLineEditField(String caption) {
        super(caption);
        // Word wrap is on from the start, so the scroll pane needs no horizontal bar for long
        // lines.
        edit.setLineWrap(true);
        edit.setWrapStyleWord(true);
        edit.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }
            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }
            public void changedUpdate(DocumentEvent e) {
            }
        });
        setField(scroll);
    }

    private void textChanged() {
        if (!setting)
            userChangedValue();
    }

    /**
     * The text area itself, for components that write into it.
     */
    public JTextArea getEdit() {
        // Text written straight into this area is no setValue, so it marks the field changed and
        // notifies the listeners.
        return edit;
    }

    public Object getValue() {
        return edit.getText();
    }

    public void setValue(Object value) {
        setting = true;
        try {
            edit.setText(value == null ? "" : value.toString());
        } finally {
            setting = false;
        }
    }

    /**
     * The scroll bar policies of javax.swing.ScrollPaneConstants (for example 30 horizontal and
     * 20 vertical scroll bar as needed).
     */
    public void setScrollPolicy(int horizontal, int vertical) {
        scroll.setHorizontalScrollBarPolicy(horizontal);
        scroll.setVerticalScrollBarPolicy(vertical);
    }

    public void setWordWrap(boolean wrap) {
        // Only line wrap is switched. Breaking at words stays on for when wrap is on again.
        edit.setLineWrap(wrap);
    }

    /**
     * The size the text area is shown in.
     */
    public void setFixedSize(Dimension size) {
        // The minimum is set too, so a layout cannot shrink the area below this size.
        scroll.setPreferredSize(size);
        scroll.setMinimumSize(size);
    }

    protected void onReadonlyChanged(boolean readonly) {
        edit.setEditable(!readonly);
    }
}
