package com.hp.ifc.types;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A date and time of day without a time zone of its own (a wall-clock time; AppTimeZone
 * converts between UTC and local time). Kept as milliseconds since 1970-01-01 00:00 with the
 * fields read in UTC. As a double it is an OLE automation date: days since 1899-12-30 with the
 * time of day as fraction.
 */
public class AppCalendar implements IAppPersistable, Comparable, Cloneable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /** The UTC time zone. */
    public static final TimeZone TZ_UTC = TimeZone.getTimeZone("UTC");

    private static final long MS_PER_DAY = 86400000L;
    /** days from 1899-12-30 (OLE date 0) to 1970-01-01 */
    private static final double OLE_EPOCH_DAYS = 25569.0;
    /** 100-nanosecond ticks from 1601-01-01 to 1970-01-01 */
    private static final long FILETIME_EPOCH = 116444736000000000L;

    /**
     * Wall-clock milliseconds: the fields read in UTC are the local fields, not an instant.
     */
    private long millis;

    /**
     * The current local time.
     */
    public AppCalendar() {
        long now = System.currentTimeMillis();
        // Adds the default zone's offset at this moment, so reading in UTC gives the local fields.
        // At UTC+2, 10:00 UTC is stored as 12:00.
        millis = now + TimeZone.getDefault().getOffset(now);
    }

    /**
     * The time with the fields of the date in UTC.
     */
    public AppCalendar(long millis) {
        this.millis = millis;
    }

    public AppCalendar(Date date) {
        this.millis = date.getTime();
    }

    /**
     * The time of an OLE automation date.
     */
    public AppCalendar(double oleDate) {
        // Rounded to the nearest millisecond. OLE 25569.5 gives 43200000 ms, which is 1970-01-01
        // 12:00.
        this.millis = Math.round((oleDate - OLE_EPOCH_DAYS) * MS_PER_DAY);
    }

    /**
     * The time of an OLE automation date read in the time zone: the moment in UTC of those
     * fields in the zone.
     */
    public AppCalendar(double oleDate, TimeZone zone) {
        this(oleDate);
        // Subtracts the zone's offset, looked up at millis minus the raw offset, so daylight
        // saving is taken near that moment. In a zone of UTC+1 without daylight saving, OLE
        // 25569.5 gives 11:00 UTC.
        millis -= zone.getOffset(millis - zone.getRawOffset());
    }

    /**
     * The time of the fields; the month counts from 1.
     */
    public AppCalendar(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = utc();
        // Clearing first zeroes the milliseconds, which would otherwise stay from the current
        // time.
        c.clear();
        // Calendar months count from 0. The calendar is lenient, so month 13 rolls over into
        // January of the next year.
        c.set(year, month - 1, day, hour, minute, second);
        millis = c.getTimeInMillis();
    }

    /**
     * The time a text gives in the format; the fields of the text are the fields of the time.
     * @throws IllegalArgumentException when the text does not fit the format
     */
    public AppCalendar(String text, SimpleDateFormat format) {
        // Works on a clone, so the caller's format keeps its own time zone.
        SimpleDateFormat f = (SimpleDateFormat) format.clone();
        f.setTimeZone(TZ_UTC);
        try {
            millis = f.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("Date " + text + " does not fit the format " + f.toPattern());
        }
    }

    private static Calendar utc() {
        return new GregorianCalendar(TZ_UTC);
    }

    private Calendar fields() {
        Calendar c = utc();
        c.setTimeInMillis(millis);
        return c;
    }

    public int getYear() { return fields().get(Calendar.YEAR); }
    /** The month, 1 for January. */
    public int getMonth() { return fields().get(Calendar.MONTH) + 1; }
    public int getDay() { return fields().get(Calendar.DAY_OF_MONTH); }
    public int getHour() { return fields().get(Calendar.HOUR_OF_DAY); }
    public int getMinute() { return fields().get(Calendar.MINUTE); }
    public int getSecond() { return fields().get(Calendar.SECOND); }

    /**
     * The day of the week, 0 for Sunday to 6 for Saturday.
     */
    public int getDayOfWeek() {
        // Calendar.SUNDAY is 1, so Sunday gives 0.
        return fields().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * The number of days of the month that lies the given number of months from this one (0
     * for this month, -1 for the month before).
     */
    public int getDaysInMonth(int monthOffset) {
        Calendar c = fields();
        // Starts from the first of the month, so the day of this time plays no part in the result.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The product is a long, since MS_PER_DAY is long, so a large int count cannot overflow int.
     * Days are always 24 hours here.
     */
    public void addDays(int days) { millis += days * MS_PER_DAY; }
    public void addHours(long hours) { millis += hours * 3600000L; }
    public void addSeconds(int seconds) { millis += seconds * 1000L; }
    public void addMillis(long ms) { millis += ms; }

    /**
     * The time as a Date (its fields read in UTC).
     */
    public Date getTime() {
        return new Date(millis);
    }

    /**
     * The OLE automation date.
     */
    public double toDouble() {
        // The inverse of the double constructor; 0 ms gives 25569.0.
        return millis / (double) MS_PER_DAY + OLE_EPOCH_DAYS;
    }

    /**
     * Milliseconds since 1970-01-01 00:00.
     */
    public long toLong() {
        return millis;
    }

    /**
     * Milliseconds since 1970-01-01, or for fileTime 100-nanosecond units since 1601-01-01.
     */
    public long toLong(boolean fileTime) {
        // 0 ms gives 116444736000000000 as a file time.
        return fileTime ? millis * 10000L + FILETIME_EPOCH : millis;
    }

    public int compareTo(AppCalendar other) {
        // Compares rather than subtracts, since the difference of two longs can overflow.
        return millis < other.millis ? -1 : (millis > other.millis ? 1 : 0);
    }

    public int compareTo(Object o) {
        return compareTo((AppCalendar) o);
    }

    public boolean equals(Object o) {
        return (o instanceof AppCalendar) && ((AppCalendar) o).millis == millis;
    }

    public int hashCode() {
        // The same as Long.hashCode of millis, consistent with equals.
        return (int) (millis ^ (millis >>> 32));
    }

    public Object clone() {
        try {
            // A shallow copy is enough, since the only field is a long.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public void load(IAppDataStream s) {
        millis = s.readLong();
    }

    public void save(IAppDataStream s) {
        s.writeLong(millis);
    }

    /**
     * The time as yyyy-MM-dd HH:mm:ss.
     */
    public String toString() {
        // A new format on each call, since SimpleDateFormat is not thread-safe. It is set to UTC,
        // so the stored fields show as they are.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TZ_UTC);
        return f.format(new Date(millis));
    }

    /**
     * The time as yyyy-MM-dd HH:mm:ss followed by "UTC".
     */
    public String toStringUTC() {
        // Adds only the suffix; the fields are those of toString.
        return toString() + " UTC";
    }
}
