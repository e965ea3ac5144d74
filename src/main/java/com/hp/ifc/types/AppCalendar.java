package com.hp.ifc.types;

/**
 * AppCalendar.
 */
public class AppCalendar {
}
