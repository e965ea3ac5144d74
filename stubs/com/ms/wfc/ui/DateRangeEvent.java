// Stand-in for Microsoft's WFC class com.ms.wfc.ui.DateRangeEvent, backed by the JDK.
package com.ms.wfc.ui;

/** A range of dates selected. */
public class DateRangeEvent extends com.ms.wfc.core.Event {
    public final com.ms.wfc.app.Time start;
    public final com.ms.wfc.app.Time end;

    public DateRangeEvent(com.ms.wfc.app.Time start, com.ms.wfc.app.Time end) {
        this.start = start;
        this.end = end;
    }
}
