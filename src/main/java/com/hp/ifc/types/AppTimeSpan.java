package com.hp.ifc.types;

/**
 * A span of time relative to a date: months, days, hours, minutes and seconds, each kept as
 * given (they are not carried over into each other).
 */
public class AppTimeSpan implements java.io.Serializable {

    /**
     * Each part is stored as set: 90 minutes stays 90 minutes and is never turned into 1 hour 30.
     */
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private int months;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    public AppTimeSpan() {
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public String toString() {
        // There is no padding or normalising: 1 month, 2 days, 3 h 4 min 5 s gives "1M 2D 3:4:5".
        return months + "M " + days + "D " + hours + ":" + minutes + ":" + seconds;
    }
}
