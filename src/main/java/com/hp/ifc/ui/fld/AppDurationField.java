package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDuration;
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
 * Data field for a duration, entered in days, hours and minutes. The value is the duration in
 * days (a Double, as the AppDuration data type keeps it); an empty entry is no value.
 */
public class AppDurationField extends AppAbstractDataField {

    private static final double HOURS_PER_DAY = 24.0;
    private static final double MINUTES_PER_DAY = 24.0 * 60.0;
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

    public AppDurationField() {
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
        setDataType(AppDataTypes.get(AppDuration.class));
        initDone = true;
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
     * Adds a handler called when the text of any of the unit edits changes.
     */
    public void addOnTextChanged(EventHandler handler) {
        eDays.addOnTextChanged(handler);
        eHours.addOnTextChanged(handler);
        eMinutes.addOnTextChanged(handler);
    }

    protected void onFormat(Event e) {
        Object value = getValue();
        formatting = true;
        try {
            if (value instanceof Number) {
                long minutes = Math.round(((Number)value).doubleValue() * MINUTES_PER_DAY);
                eDays.setText(String.valueOf(minutes / (24 * 60)));
                eHours.setText(String.valueOf((minutes % (24 * 60)) / 60));
                eMinutes.setText(String.valueOf(minutes % 60));
            } else {
                eDays.setText("");
                eHours.setText("");
                eMinutes.setText("");
            }
        } finally {
            formatting = false;
        }
    }

    protected void onValidate(CancelEvent e) throws Exception {
        if (eDays.getText().trim().length() == 0 && eHours.getText().trim().length() == 0
                && eMinutes.getText().trim().length() == 0) {
            setValue(null);
        } else {
            setValue(new Double(unit(eDays) + unit(eHours) / HOURS_PER_DAY + unit(eMinutes) / MINUTES_PER_DAY));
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

    private void unitTextChanged(Object sender, Event e) {
        if (!formatting)
            setChanged(true);
    }
}
