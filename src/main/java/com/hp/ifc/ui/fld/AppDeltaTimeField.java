package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;

/**
 * Data field for a time span given in days, hours and minutes (as in rule conditions "2 days 3
 * hours before"). The value is the span in milliseconds (a Long).
 */
public class AppDeltaTimeField extends AppAbstractDataField {

    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;
    /** Upper bound of every unit. */
    private static final int MAX = 32767;

    private final Edit eContainer = new Edit();
    private final Edit eDays = new Edit();
    private final Edit eHours = new Edit();
    private final Edit eMinutes = new Edit();
    private final Label lDays = new Label();
    private final Label lHours = new Label();
    private final Label lMinutes = new Label();

    /** Set while the edits are filled from the value, so their change events are ignored. */
    private boolean formatting = false;
    private boolean initDone = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppDeltaTimeField() {
        this(0, 0, 0);
    }

    /**
     * Creates the field with the given span as value.
     */
    public AppDeltaTimeField(int days, int hours, int minutes) {
        super();
        EventHandler textChanged = new EventHandler(this, "unitTextChanged");
        Edit[] edits = { eDays, eHours, eMinutes };
        for (int i = 0; i < edits.length; i++) {
            edits[i].setMaxLength(5);
            edits[i].setBorderStyle(0);
            edits[i].setTextAlign(1);
            edits[i].addOnTextChanged(textChanged);
        }
        lDays.setText(AppUIManager.getLabelText(171013L).toLowerCase());
        lHours.setText(AppUIManager.getLabelText(171014L).toLowerCase());
        lMinutes.setText(AppUIManager.getLabelText(281478458900777L).toLowerCase());

        eContainer.setReadOnly(true);
        eContainer.setBackColor(Color.WINDOW);
        eContainer.setTabStop(false);
        eContainer.setNewControls(new Control[] { eDays, lDays, eHours, lHours, eMinutes, lMinutes });
        setDelegate(eContainer);
        setLabel(new AppStaticText());
        setTabStop(false);
        initDone = true;
        setValue(new Long(days * DAY + hours * HOUR + minutes * MINUTE));
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        if (!initDone)
            return;
        int editWidth = 35;
        int labelWidth = 45;
        eDays.setBounds(0, 1, editWidth, 18);
        lDays.setBounds(eDays.getRight() + 1, 1, labelWidth, 18);
        eHours.setBounds(lDays.getRight() + 1, 1, editWidth, 18);
        lHours.setBounds(eHours.getRight() + 1, 1, labelWidth, 18);
        eMinutes.setBounds(lHours.getRight() + 1, 1, editWidth, 18);
        lMinutes.setBounds(eMinutes.getRight() + 1, 1, labelWidth, 18);
    }

    /**
     * The span in milliseconds.
     */
    public long getMillis() {
        Object value = getValue();
        return (value instanceof Number) ? ((Number)value).longValue() : 0L;
    }

    public void setMillis(long millis) {
        setValue(new Long(millis));
    }

    protected void onFormat(Event e) {
        long millis = getMillis();
        formatting = true;
        try {
            eDays.setText(String.valueOf(millis / DAY));
            eHours.setText(String.valueOf((millis % DAY) / HOUR));
            eMinutes.setText(String.valueOf((millis % HOUR) / MINUTE));
        } finally {
            formatting = false;
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        eDays.setEnabled(enabled);
        eHours.setEnabled(enabled);
        eMinutes.setEnabled(enabled);
        lDays.setEnabled(enabled);
        lHours.setEnabled(enabled);
        lMinutes.setEnabled(enabled);
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        eDays.setReadOnly(readonly);
        eHours.setReadOnly(readonly);
        eMinutes.setReadOnly(readonly);
    }

    public Control[] getTabFields() {
        return new Control[] { eDays, eHours, eMinutes };
    }

    private static int unit(Edit e) {
        try {
            int i = Integer.parseInt(e.getText().trim());
            return (i < 0) ? 0 : ((i > MAX) ? MAX : i);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    protected void onValidate(CancelEvent e) throws Exception {
        setValue(new Long(unit(eDays) * DAY + unit(eHours) * HOUR + unit(eMinutes) * MINUTE));
    }

    private void unitTextChanged(Object sender, Event e) {
        if (!formatting)
            setChanged(true);
    }
}
