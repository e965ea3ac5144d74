// Stand-in for Microsoft's WFC class com.ms.wfc.app.Time, backed by the JDK.
package com.ms.wfc.app;

/**
 * A point in time held as an OLE automation date: days since 30 December 1899, the fraction
 * being the time of day.
 */
public class Time {
    /** Milliseconds between 1899-12-30 and 1970-01-01 (UTC). */
    private static final long OLE_EPOCH_MILLIS = -2209161600000L;
    private static final double MILLIS_PER_DAY = 86400000.0;
    /** 100-nanosecond intervals between 1601-01-01 and 1970-01-01. */
    private static final long FILETIME_EPOCH = 116444736000000000L;

    private final double value;

    /** The current local date and time. */
    public Time() {
        long now = System.currentTimeMillis();
        long local = now + java.util.TimeZone.getDefault().getOffset(now);
        this.value = (local - OLE_EPOCH_MILLIS) / MILLIS_PER_DAY;
    }

    public Time(double value) {
        this.value = value;
    }

    /** The date held by the variant. */
    public Time(com.ms.com.Variant v) {
        this(v.getDate());
    }

    /** The time of a Win32 FILETIME (100-nanosecond intervals since 1601, UTC). */
    public static Time fromFileTime(long fileTime) {
        long millis = (fileTime - FILETIME_EPOCH) / 10000L;
        return new Time((millis - OLE_EPOCH_MILLIS) / MILLIS_PER_DAY);
    }

    /** The date of this time (midnight). */
    public Time getDate() {
        return new Time(Math.floor(value));
    }

    /** The time of day of this time (a fraction of a day). */
    public Time getTimeOfDay() {
        return new Time(value - Math.floor(value));
    }

    /** This date with the time of day of the given time. */
    public Time setTimeOfDay(Time timeOfDay) {
        return new Time(Math.floor(value) + (timeOfDay.value - Math.floor(timeOfDay.value)));
    }

    public double toDouble() {
        return value;
    }

    public int compareTo(Time other) {
        return value < other.value ? -1 : (value > other.value ? 1 : 0);
    }
}
