package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppBoolean;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.RadioButton;

/**
 * Radio button as a data field: its value is Boolean.TRUE when checked. The caption is the text
 * of the radio button. The radio button fields of one parent form a group: checking one by
 * hand clears the others.
 */
public class AppRadioButtonField extends AppAbstractDataField {

    private final RadioButton radio = new RadioButton();

    public static final String REVISION = "$Revision: 1 $";

    public AppRadioButtonField() {
        super();
        radio.setDock(5);
        radio.setLeft(4);
        radio.addOnClick(new EventHandler(this, "radioClick"));
        setDelegate(radio);
        // No separate label: the radio button shows the caption itself.
        setLabel(null);
        setDataType(AppDataTypes.get(AppBoolean.class));
    }

    public boolean getValueAsBoolean() {
        Object value = getValue();
        // Null or a non-Boolean value counts as unchecked.
        return (value instanceof Boolean) ? ((Boolean)value).booleanValue() : false;
    }

    protected void onFormat(Event e) {
        radio.setChecked(getValueAsBoolean());
    }

    protected void onValidate(CancelEvent e) throws Exception {
        // The value is always TRUE or FALSE, never null.
        setValue(radio.getChecked() ? Boolean.TRUE : Boolean.FALSE);
    }

    /**
     * The caption is shown by the radio button itself.
     */
    public void setText(String text, boolean recalcSize) {
        radio.setText(text);
        super.setText(text, recalcSize);
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        // A disabled button cannot be clicked; radioClick checks read-only as well.
        radio.setEnabled(!readonly);
    }

    private void radioClick(Object sender, Event e) {
        // Clicking a checked button does nothing: a field is cleared only by checking another in
        // its group.
        if (getReadonly() || getValueAsBoolean())
            return;
        // Checked before validate, because onValidate reads the button's state into the value.
        radio.setChecked(true);
        setChanged(true);
        validate();
        Control parent = getParent();
        if (parent != null) {
            // The group is the direct children of one parent; fields in other containers stay as
            // they are.
            Control[] siblings = parent.getControls();
            for (int i = 0; i < siblings.length; i++) {
                if (siblings[i] != this && siblings[i] instanceof AppRadioButtonField)
                    ((AppRadioButtonField)siblings[i]).uncheck();
            }
        }
    }

    private void uncheck() {
        // Only a checked sibling is touched, so the others are not marked changed.
        if (getValueAsBoolean()) {
            radio.setChecked(false);
            setChanged(true);
            validate();
        }
    }
}
