package com.hp.ifc.ui.fld;

/**
 * Data field for a duration.
 */
public class AppDurationField extends AppAbstractDataField {
}
