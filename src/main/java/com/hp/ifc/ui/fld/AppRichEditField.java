package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.AppStaticText;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.RichEdit;

/**
 * Data field for formatted text (long text attributes): the value is the text in rich text
 * format. A plain text value is shown as it is and stored as rich text once edited.
 */
public class AppRichEditField extends AppAbstractDataField {

    /**
     * A value starting with this RTF header is loaded as rich text, anything else as plain text.
     */
    private static final String RTF_START = "{\\rtf";

    private final RichEdit rich = new RichEdit();

    public static final String REVISION = "$Revision: 1 $";

    public AppRichEditField() {
        super();
        rich.setMultiline(true);
        rich.setScrollBars(2);
        rich.setWordWrap(true);
        rich.addOnTextChanged(new EventHandler(this, "richTextChanged"));
        setDelegate(rich);
        setLabel(new AppStaticText());
    }

    /**
     * Adds a handler called when the selection of the text changes; the sender is the rich edit
     * control.
     */
    public void addOnSelChange(EventHandler handler) {
        rich.addOnSelChange(handler);
    }

    protected void onFormat(Event e) {
        // Validation is off while filling, so richTextChanged does not mark the field changed;
        // finally restores it even if loading throws.
        setValidation(false);
        try {
            Object value = getValue();
            String text = (value != null) ? value.toString() : "";
            if (text.startsWith(RTF_START))
                rich.setRtf(text);
            else
                rich.setText(text);
        } finally {
            setValidation(true);
        }
    }

    protected void onValidate(CancelEvent e) throws Exception {
        String text = rich.getText();
        // Emptiness is judged on the plain text, since the RTF of an empty control is not empty;
        // empty stores null.
        setValue((text == null || text.length() == 0) ? null : rich.getRtf());
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        rich.setReadOnly(readonly);
        // The background shows that the field is read-only.
        rich.setBackColor(readonly ? Color.CONTROL : Color.WINDOW);
    }

    private void richTextChanged(Object sender, Event e) {
        // Only edits made while validation is on count as changes.
        if (getValidation())
            setChanged(true);
    }
}
