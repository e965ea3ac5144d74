package com.hp.ifc.ui.fld;

/**
 * Radio button as a data field.
 */
public class AppRadioButtonField extends AppAbstractDataField {
}
