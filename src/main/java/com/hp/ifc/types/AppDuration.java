package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a duration: the values are Doubles counting days. A duration is written as
 * "d hh:mm" (days, hours, minutes), as "h:mm", or in the hour formats as a number of hours; an
 * entered plain number counts days.
 */
public class AppDuration extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private static final int MINUTES_PER_DAY = 24 * 60;

    public AppDuration() {
        super(Double.class, new int[] { AppDisplayFormatEnums.Duration.dfDaysHoursMinutes,
            AppDisplayFormatEnums.Duration.dfHoursMinutes, AppDisplayFormatEnums.Duration.dfLongDaysHoursMinutes,
            AppDisplayFormatEnums.Duration.dfMediumDaysHoursMinutes, AppDisplayFormatEnums.Duration.dfLongHours,
            AppDisplayFormatEnums.Duration.dfMediumHours, AppDisplayFormatEnums.Duration.dfMediumHoursWorkTime,
            AppDisplayFormatEnums.Duration.dfLongHoursWorkTime });
    }

    protected Object parse(AppSession session, String text) {
        String t = text.trim();
        int colon = t.indexOf(':');
        // Without a colon the text is a plain number counting days, so "1.5" is a day and a half.
        if (colon < 0) {
            return super.parse(session, t);
        }
        try {
            // The sign is taken off first so that it applies to the whole duration, not just to
            // the days.
            boolean negative = t.startsWith("-");
            if (negative) {
                t = t.substring(1).trim();
                // The colon is found again, as removing the sign moved it.
                colon = t.indexOf(':');
            }
            // The last space before the colon splits days from hours: "2 03:30" is 2 + 210/1440,
            // about 2.146 days.
            int space = t.lastIndexOf(' ', colon);
            long days = (space > 0) ? Long.parseLong(t.substring(0, space).trim()) : 0;
            long hours = Long.parseLong(t.substring(space + 1, colon).trim());
            long minutes = Long.parseLong(t.substring(colon + 1).trim());
            // Hours are not capped at 23: "30:00" is 1.25 days.
            if (minutes < 0 || minutes >= 60 || hours < 0) {
                throw invalid(text);
            }
            double d = days + (hours * 60 + minutes) / (double) MINUTES_PER_DAY;
            return new Double(negative ? -d : d);
        } catch (NumberFormatException e) {
            throw invalid(text);
        }
    }

    protected String formatValue(AppSession session, Object value, int format) {
        double d = ((Number) value).doubleValue();
        String sign = (d < 0) ? "-" : "";
        // Counts whole minutes of the absolute value, with the sign put in front: 1.75 days is
        // 2520 minutes, shown as "1 18:00".
        long minutes = Math.round(Math.abs(d) * MINUTES_PER_DAY);
        switch (format) {
            case AppDisplayFormatEnums.Duration.dfHoursMinutes:
                // Hours are not folded into days: 1.75 days gives "42:00".
                return sign + (minutes / 60) + ":" + twoDigits(minutes % 60);
            case AppDisplayFormatEnums.Duration.dfLongHours:
            case AppDisplayFormatEnums.Duration.dfLongHoursWorkTime:
                return formatNumber(d * 24, 0, 2, true);
            case AppDisplayFormatEnums.Duration.dfMediumHours:
            case AppDisplayFormatEnums.Duration.dfMediumHoursWorkTime:
                return formatNumber(d * 24, 0, 0, true);
            default:
                return sign + (minutes / MINUTES_PER_DAY) + " " + twoDigits((minutes % MINUTES_PER_DAY) / 60)
                    + ":" + twoDigits(minutes % 60);
        }
    }

    private static String twoDigits(long n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }
}
