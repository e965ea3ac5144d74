package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDuration;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 * Data field for a duration, entered in days, hours and minutes. The value is the duration in
 * days (a Double, as the AppDuration data type keeps it); an empty entry is no value.
 */
public class AppDurationField extends AppAbstractUnitsField {

    private static final double HOURS_PER_DAY = 24.0;
    private static final double MINUTES_PER_DAY = 24.0 * 60.0;

    public static final String REVISION = "$Revision: 1 $";

    public AppDurationField() {
        super();
        setDataType(AppDataTypes.get(AppDuration.class));
    }

    /**
     * Adds a handler called when the text of any of the unit edits changes.
     */
    public void addOnTextChanged(EventHandler handler) {
        // The handler is added to each edit, so it runs for a change in any unit.
        eDays.addOnTextChanged(handler);
        eHours.addOnTextChanged(handler);
        eMinutes.addOnTextChanged(handler);
    }

    protected void onFormat(Event e) {
        Object value = getValue();
        if (value instanceof Number) {
            // Rounds to whole minutes first, so floating error cannot drop a minute: 1.5 days is
            // 2160 minutes, shown as 1, 12, 0.
            long minutes = Math.round(((Number)value).doubleValue() * MINUTES_PER_DAY);
            showUnits(String.valueOf(minutes / (24 * 60)), String.valueOf((minutes % (24 * 60)) / 60),
                String.valueOf(minutes % 60));
        } else {
            // No value shows three blank units, not zeros.
            showUnits("", "", "");
        }
    }

    protected void onValidate(CancelEvent e) throws Exception {
        // The value is null only when all three edits are blank.
        if (eDays.getText().trim().length() == 0 && eHours.getText().trim().length() == 0
                && eMinutes.getText().trim().length() == 0) {
            setValue(null);
        } else {
            // Fractions of a day: 1 day 6 hours 30 minutes is 1 + 0.25 + 30/1440, about 1.2708.
            setValue(new Double(unit(eDays) + unit(eHours) / HOURS_PER_DAY + unit(eMinutes) / MINUTES_PER_DAY));
        }
    }
}
