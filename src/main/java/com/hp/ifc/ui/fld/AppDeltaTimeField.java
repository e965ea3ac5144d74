package com.hp.ifc.ui.fld;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;

/**
 * Data field for a time span given in days, hours and minutes (as in rule conditions "2 days 3
 * hours before"). The value is the span in milliseconds (a Long).
 */
public class AppDeltaTimeField extends AppAbstractUnitsField {

    /**
     * Spans are kept in long milliseconds; the constants build each unit from the one below.
     */
    private static final long MINUTE = 60L * 1000L;
    private static final long HOUR = 60L * MINUTE;
    private static final long DAY = 24L * HOUR;

    public static final String REVISION = "$Revision: 1 $";

    public AppDeltaTimeField() {
        this(0, 0, 0);
    }

    /**
     * Creates the field with the given span as value.
     */
    public AppDeltaTimeField(int days, int hours, int minutes) {
        super();
        // int times long is long, so 2 days 3 hours gives 183,600,000 without int overflow.
        setValue(new Long(days * DAY + hours * HOUR + minutes * MINUTE));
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
        // Each unit is the remainder of the next larger one, and seconds are dropped: 183,600,000
        // shows 2, 3, 0.
        showUnits(String.valueOf(millis / DAY), String.valueOf((millis % DAY) / HOUR),
            String.valueOf((millis % HOUR) / MINUTE));
    }

    protected void onValidate(CancelEvent e) throws Exception {
        // Units are summed, so 30 hours gives the same value as 1 day 6 hours.
        setValue(new Long(unit(eDays) * DAY + unit(eHours) * HOUR + unit(eMinutes) * MINUTE));
    }
}
