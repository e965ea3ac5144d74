package com.hp.ifc.ui.psuite;

/**
 * A project calendar of the project suite controls that is not shown by a calendar control; a
 * Gantt graph takes it as the calendar of its time scale (see PsGanttGraph.setProjectCalendar).
 */
public class PsProjectCalendarRaw {
}
