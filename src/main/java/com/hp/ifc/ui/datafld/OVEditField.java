package com.hp.ifc.ui.datafld;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One line text field with caption of the Swing based status forms. The value is the text; any
 * object given is shown as its string.
 */
public class OVEditField extends OVAbstractDataField {

    private final JTextField edit = new JTextField();
    /** Set while the value is put into the edit, so that is no change by the user. */
    private boolean setting = false;

    public static final String REVISION = "$Revision: 1 $";

    public OVEditField(String caption) {
        super(caption);
        edit.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }
            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }
            // Attribute changes do not change the text, so they are no value change.
            public void changedUpdate(DocumentEvent e) {
            }
        });
        setField(edit);
    }

    private void textChanged() {
        if (!setting)
            userChangedValue();
    }

    public Object getValue() {
        return edit.getText();
    }

    public void setValue(Object value) {
        setting = true;
        try {
            edit.setText(value == null ? "" : value.toString());
            // The start of a long text is shown, not its end.
            edit.setCaretPosition(0);
        } finally {
            // Reset in finally, so a failed setText does not silence later user edits.
            setting = false;
        }
    }

    protected void onReadonlyChanged(boolean readonly) {
        edit.setEditable(!readonly);
        // The background follows the look-and-feel colors for editable and read-only fields.
        edit.setBackground(readonly ? UIManager.getColor("TextField.inactiveBackground") : UIManager.getColor("TextField.background"));
    }
}
