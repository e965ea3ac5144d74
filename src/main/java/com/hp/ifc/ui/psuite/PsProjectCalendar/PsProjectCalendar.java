package com.hp.ifc.ui.psuite.PsProjectCalendar;

import com.hp.ifc.ui.psuite._DPsProjectCalendarCtrl;
import com.ms.wfc.ui.AxHost;

/**
 * Host for the project calendar ActiveX control of the project suite, which shows a month
 * calendar.
 */
public class PsProjectCalendar extends AxHost {

    private _DPsProjectCalendarCtrl _jcommem_ocx;

    public PsProjectCalendar() {
        // AxHost creates the control from this class id; this host adds no calls beyond AxHost's
        // own.
        super("{DC3C3FFB-2E1C-4140-B562-752305DF4539}");
    }

    /**
     * Called by AxHost once the control exists: keeps its interface.
     */
    protected synchronized void attachInterfaces() {
        _jcommem_ocx = (_DPsProjectCalendarCtrl) getOcx();
    }



    /**
     * Design-time information about the control's properties and events.
     */
    public static class ClassInfo extends AxHost.ClassInfo {
    }
}
