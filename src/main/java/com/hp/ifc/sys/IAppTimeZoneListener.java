package com.hp.ifc.sys;

/**
 * Told when the current time zone of the application changes (AppTimeZone.setTimeZone).
 */
public interface IAppTimeZoneListener {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Carries no zone: the new one has to be asked for.
     */
    void timeZoneChanged();
}
