package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Data type of a date and time: the values are Doubles holding OLE automation dates (days since
 * 1899-12-30). They are formatted as they are, in the short, medium or long style of the default
 * locale the display format names; converting between time zones is left to the callers.
 */
public class AppDateTime extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * DateFormat styles run from 0 to 3, so -1 can never be taken for a style.
     */
    private static final int NONE = -1;

    public AppDateTime() {
        this(new int[] { AppDisplayFormatEnums.DateTime.dfShortDateShortTime,
            AppDisplayFormatEnums.DateTime.dfShortDateMediumTime, AppDisplayFormatEnums.DateTime.dfShortDateLongTime,
            AppDisplayFormatEnums.DateTime.dfMediumDateShortTime, AppDisplayFormatEnums.DateTime.dfMediumDateMediumTime,
            AppDisplayFormatEnums.DateTime.dfMediumDateLongTime, AppDisplayFormatEnums.DateTime.dfLongDateShortTime,
            AppDisplayFormatEnums.DateTime.dfLongDateMediumTime, AppDisplayFormatEnums.DateTime.dfLongDateLongTime,
            AppDisplayFormatEnums.DateTime.dfShortDate, AppDisplayFormatEnums.DateTime.dfMediumDate,
            AppDisplayFormatEnums.DateTime.dfLongDate, AppDisplayFormatEnums.DateTime.dfShortTime,
            AppDisplayFormatEnums.DateTime.dfMediumTime, AppDisplayFormatEnums.DateTime.dfLongTime });
    }

    protected AppDateTime(int[] formats) {
        super(AppPrimitiveTypeEnum.ptDate, Double.class, formats);
    }

    /**
     * @return the date style of the format (DateFormat.SHORT ...), or NONE
     */
    private static int dateStyle(int format) {
        switch (format) {
            case AppDisplayFormatEnums.DateTime.dfShortDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfShortDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfShortDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfShortDate:
                return DateFormat.SHORT;
            case AppDisplayFormatEnums.DateTime.dfMediumDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDate:
                return DateFormat.MEDIUM;
            case AppDisplayFormatEnums.DateTime.dfLongDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfLongDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfLongDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfLongDate:
                return DateFormat.LONG;
            default:
                return NONE;
        }
    }

    /**
     * @return the time style of the format (DateFormat.SHORT ...), or NONE
     */
    private static int timeStyle(int format) {
        switch (format) {
            case AppDisplayFormatEnums.DateTime.dfShortDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfLongDateShortTime:
            case AppDisplayFormatEnums.DateTime.dfShortTime:
                return DateFormat.SHORT;
            case AppDisplayFormatEnums.DateTime.dfShortDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfLongDateMediumTime:
            case AppDisplayFormatEnums.DateTime.dfMediumTime:
                return DateFormat.MEDIUM;
            case AppDisplayFormatEnums.DateTime.dfShortDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfMediumDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfLongDateLongTime:
            case AppDisplayFormatEnums.DateTime.dfLongTime:
                // the long style of Java adds the zone, which the value does not carry
                return DateFormat.MEDIUM;
            default:
                return NONE;
        }
    }

    /**
     * Makes a new instance on each call, as a DateFormat keeps state and must not be shared
     * between threads. A format with neither style falls back to short date and short time.
     */
    private static DateFormat dateFormat(int format) {
        int ds = dateStyle(format);
        int ts = timeStyle(format);
        DateFormat f;
        if (ds == NONE && ts == NONE) {
            f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        } else if (ts == NONE) {
            f = DateFormat.getDateInstance(ds);
        } else if (ds == NONE) {
            f = DateFormat.getTimeInstance(ts);
        } else {
            f = DateFormat.getDateTimeInstance(ds, ts);
        }
        // Uses UTC rather than the zone of the machine, so the same value gives the same text on
        // every machine.
        f.setTimeZone(AppCalendar.TZ_UTC);
        // Strict: a date like 31 February is refused instead of rolling into March, so the next
        // format gets its try.
        f.setLenient(false);
        return f;
    }

    protected Object parse(AppSession session, String text) {
        // Tried in this order, and the first that parses wins: the current display format first,
        // then the general short forms.
        int[] tried = { getDisplayFormat(session), AppDisplayFormatEnums.DateTime.dfShortDateMediumTime,
            AppDisplayFormatEnums.DateTime.dfShortDateShortTime, AppDisplayFormatEnums.DateTime.dfShortDate,
            AppDisplayFormatEnums.DateTime.dfShortTime };
        // a type shown with its time of day takes the whole text; a date alone (AppDate) takes
        // the date and leaves a time after it
        boolean whole = timeStyle(tried[0]) != NONE;
        for (int i = 0; i < tried.length; i++) {
            try {
                ParsePosition pos = new ParsePosition(0);
                Date d = dateFormat(tried[i]).parse(text, pos);
                // parse(String, ParsePosition) returns null instead of throwing. Both that and
                // left-over text reach the catch as a ParseException.
                if (d == null || (whole && text.substring(pos.getIndex()).trim().length() != 0)) {
                    throw new ParseException(text, pos.getIndex());
                }
                return new Double(new AppCalendar(d).toDouble());
            } catch (ParseException e) {
                // next format
            }
        }
        try {
            // Last come the forms that do not depend on the locale: first with the time of day,
            // then without.
            return new Double(new AppCalendar(text, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).toDouble());
        } catch (IllegalArgumentException e) {
            // next form
        }
        try {
            return new Double(new AppCalendar(text, new SimpleDateFormat("yyyy-MM-dd")).toDouble());
        } catch (IllegalArgumentException e) {
            // Reached only when every locale form and fixed form has failed.
            throw invalid(text);
        }
    }

    /**
     * A Number is taken as a count of days already, so 1.5 is day 0 plus one day and twelve hours.
     * Nothing is shifted or checked.
     */
    protected Object convert(AppSession session, Object value) {
        if (value instanceof Number) {
            return new Double(((Number) value).doubleValue());
        }
        if (value instanceof Date) {
            return new Double(new AppCalendar((Date) value).toDouble());
        }
        if (value instanceof AppCalendar) {
            return new Double(((AppCalendar) value).toDouble());
        }
        return super.convert(session, value);
    }

    protected String formatValue(AppSession session, Object value, int format) {
        double d = ((Number) value).doubleValue();
        // The formatter is built per call from the format's styles, so an unknown format shows
        // short date and short time.
        return dateFormat(format).format(new AppCalendar(d).getTime());
    }
}
