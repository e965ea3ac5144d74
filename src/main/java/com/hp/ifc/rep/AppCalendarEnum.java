package com.hp.ifc.rep;

/**
 * Calendar field enumeration.
 */
public class AppCalendarEnum
{
}
