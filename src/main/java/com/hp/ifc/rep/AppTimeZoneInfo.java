package com.hp.ifc.rep;

/**
 * A time zone known to the repository.
 */
public class AppTimeZoneInfo extends AppAbstractInfo
{
}
