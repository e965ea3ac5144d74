package com.hp.ifc.ui.psuite;



/**
 * Dispatch interface of the project calendar control of the project suite.
 */
public interface _DPsProjectCalendarCtrl {

}
