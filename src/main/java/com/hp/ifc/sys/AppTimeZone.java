package com.hp.ifc.sys;

import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

import java.text.DateFormat;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Time zones. The application has a current time zone (set by name, e.g. "Europe/Amsterdam"
 * or "UTC") in which dates are shown; stored dates are UTC. An instance stands for one zone.
 * Also keeps the drift of this computer's clock against the server's.
 */
public class AppTimeZone {
    public static final String REVISION = "$Revision: 1 $";

    private static String currentID = "UTC";
    private static TimeZone current = TimeZone.getTimeZone("UTC");
    private static long systemClockDrift = 0;
    private static final Vector listeners = new Vector();

    private final TimeZone zone;

    /**
     * The zone of the name (an unknown name gives UTC).
     */
    public AppTimeZone(String id) {
        zone = getTimeZone(id);
    }

    /**
     * The UTC time of a time in this zone.
     */
    public AppCalendar LocalToUTC(AppCalendar local) {
        return shift(local, zone, false);
    }

    /**
     * The time in this zone of a UTC time.
     */
    public AppCalendar UTCToLocal(AppCalendar utc) {
        return shift(utc, zone, true);
    }

    private static AppCalendar shift(AppCalendar time, TimeZone tz, boolean toLocal) {
        long t = time.toLong();
        if (toLocal) {
            return new AppCalendar(t + tz.getOffset(t));
        }
        // the offset at the UTC instant, found from the local time
        long guess = t - tz.getOffset(t);
        return new AppCalendar(t - tz.getOffset(guess));
    }

    // ---------------------------------------------------------------- the current zone

    /**
     * The Java time zone of the name; an unknown name gives UTC.
     */
    public static TimeZone getTimeZone(String id) {
        if (id == null) {
            return TimeZone.getTimeZone("UTC");
        }
        // For an unknown name Java gives its GMT zone (offset 0) rather than an exception.
        return TimeZone.getTimeZone(id.trim());
    }

    /**
     * Makes the zone of the name the current one and tells the listeners.
     */
    public static void setTimeZone(String id) {
        Vector l;
        synchronized (AppTimeZone.class) {
            currentID = id == null ? "UTC" : id;
            current = getTimeZone(currentID);
            // The listeners are copied under the lock and called outside it, so a listener can
            // read the current zone or change the listener list while being told.
            l = (Vector) listeners.clone();
        }
        for (int i = 0; i < l.size(); i++) {
            ((IAppTimeZoneListener) l.elementAt(i)).timeZoneChanged();
        }
    }

    /**
     * The name of the current zone.
     */
    public static synchronized String getCurrentID() {
        return currentID;
    }

    public static void addListener(IAppTimeZoneListener l) {
        synchronized (listeners) {
            if (!listeners.contains(l)) {
                listeners.addElement(l);
            }
        }
    }

    public static void removeListener(IAppTimeZoneListener l) {
        listeners.removeElement(l);
    }

    /**
     * The current UTC time of the server: this computer's time less the clock drift.
     */
    public static AppCalendar getCurrentUTC() {
        // With a drift of 2000 ms, the server's time is this clock less 2 seconds.
        return new AppCalendar(System.currentTimeMillis() - getSystemClockDrift());
    }

    /**
     * The current time in the current zone.
     */
    public static AppCalendar getCurrentLocal() {
        return toLocalTime(getCurrentUTC());
    }

    /**
     * The current time in the current zone as text, e.g. for the header of a report.
     */
    public static String getCurrentTime(AppSession session) {
        DateFormat f = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // The local time is kept as a UTC-based value, so the format must use UTC. Any other zone
        // would apply an offset a second time.
        f.setTimeZone(AppCalendar.TZ_UTC);
        return f.format(getCurrentLocal().getTime()) + " " + getCurrentID();
    }

    /**
     * The time in the current zone of a UTC time.
     */
    public static AppCalendar toLocalTime(AppCalendar utc) {
        TimeZone tz;
        synchronized (AppTimeZone.class) {
            // The zone is read under the lock, so a zone set by another thread is seen.
            tz = current;
        }
        return shift(utc, tz, true);
    }

    /**
     * The time (OLE date) in the named zone of a UTC time.
     */
    public static Double toLocalTime(String id, Double utc) {
        if (utc == null) {
            return null;
        }
        return new Double(shift(new AppCalendar(utc.doubleValue()), getTimeZone(id), true).toDouble());
    }

    /**
     * The UTC time of a time in the current zone.
     */
    public static AppCalendar toUTC(AppCalendar local) {
        TimeZone tz;
        synchronized (AppTimeZone.class) {
            tz = current;
        }
        return shift(local, tz, false);
    }

    /**
     * The offset in hours (with daylight saving time now) of the time zone of the repository.
     */
    public static float getHoursOffset(AppOID timeZoneID) {
        TimeZone tz = zoneOf(timeZoneID);
        // Milliseconds to hours, e.g. 5400000 ms gives 1.5. A null id or an unknown zone gives 0.
        return tz.getOffset(System.currentTimeMillis()) / 3600000f;
    }

    /**
     * The offset in hours without daylight saving time of the time zone of the repository.
     */
    public static float getHoursRawOffset(AppOID timeZoneID) {
        return zoneOf(timeZoneID).getRawOffset() / 3600000f;
    }

    private static TimeZone zoneOf(AppOID timeZoneID) {
        AppTimeZoneInfo info = timeZoneID == null ? null : AppTimeZoneInfo.getTimeZoneInfo(timeZoneID);
        return getTimeZone(info == null ? null : info.getShortName());
    }

    /**
     * The milliseconds this computer's clock is ahead of the server's.
     */
    public static synchronized long getSystemClockDrift() {
        return systemClockDrift;
    }

    public static synchronized void setSystemClockDrift(long drift) {
        systemClockDrift = drift;
    }
}
