// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MonthCalendar, backed by the JDK (Swing/AWT).
package com.ms.wfc.ui;

/** Stand-in for WFC's MonthCalendar. */
public class MonthCalendar extends Control {
}
