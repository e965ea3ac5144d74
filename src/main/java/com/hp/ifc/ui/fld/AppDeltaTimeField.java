package com.hp.ifc.ui.fld;

/**
 * Data field for a time span in days, hours and minutes.
 */
public class AppDeltaTimeField extends AppAbstractDataField {
}
