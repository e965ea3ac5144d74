package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;
import java.text.DateFormatSymbols;

/**
 * Data type of a time in the week: the values are Doubles counting days from Sunday 00:00
 * (0 up to 7), written as the weekday of the default locale followed by hh:mm.
 */
public class AppTimeOfWeek extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private static final int MINUTES_PER_DAY = 24 * 60;

    public AppTimeOfWeek() {
        super(Double.class, new int[] { AppDisplayFormatEnums.TimeOfWeek.dfDayHoursMinutes });
    }

    protected Object parse(AppSession session, String text) {
        String t = text.trim();
        int space = t.indexOf(' ');
        // Without a space, the text is read as a plain number of days, as the base parses it.
        if (space < 0) {
            return super.parse(session, t);
        }
        String day = t.substring(0, space);
        String[] names = new DateFormatSymbols().getWeekdays();
        String[] shortNames = new DateFormatSymbols().getShortWeekdays();
        int index = -1;
        // The weekday arrays start at index 1 (Calendar.SUNDAY), with index 0 empty, so i - 1
        // makes Sunday 0. The loop stops at the first match, full or short name.
        for (int i = 1; i < names.length && index < 0; i++) {
            if (day.equalsIgnoreCase(names[i]) || day.equalsIgnoreCase(shortNames[i])) {
                index = i - 1;
            }
        }
        String time = t.substring(space + 1).trim();
        int colon = time.indexOf(':');
        if (index < 0 || colon < 0) {
            throw invalid(text);
        }
        try {
            int h = Integer.parseInt(time.substring(0, colon).trim());
            int m = Integer.parseInt(time.substring(colon + 1).trim());
            if (h < 0 || h > 23 || m < 0 || m > 59) {
                throw invalid(text);
            }
            // For example, "Monday 06:00" gives 1 + 360 / 1440 = 1.25.
            return new Double(index + (h * 60 + m) / (double) MINUTES_PER_DAY);
        } catch (NumberFormatException e) {
            throw invalid(text);
        }
    }

    protected String formatValue(AppSession session, Object value, int format) {
        // The value is rounded to whole minutes: 1.25 gives 1800 minutes, which is day 1 and
        // minute 360, shown as "Monday 06:00". Days wrap modulo 7, so 7.0 shows as Sunday 00:00.
        long minutes = Math.round(((Number) value).doubleValue() * MINUTES_PER_DAY);
        int day = (int) ((minutes / MINUTES_PER_DAY) % 7);
        // Java's % keeps the sign, so a negative value is shifted into 0..6; -0.25 shows as
        // Saturday 18:00.
        if (day < 0) {
            day += 7;
        }
        long m = minutes % MINUTES_PER_DAY;
        if (m < 0) {
            m += MINUTES_PER_DAY;
        }
        String hh = (m / 60 < 10) ? "0" + (m / 60) : String.valueOf(m / 60);
        String mm = (m % 60 < 10) ? "0" + (m % 60) : String.valueOf(m % 60);
        // +1 because the weekday array starts at Calendar.SUNDAY = 1.
        return new DateFormatSymbols().getWeekdays()[day + 1] + " " + hh + ":" + mm;
    }
}
