package com.hp.ifc.ui.fld;

/**
 * Data field with a list of check boxes.
 */
public class AppCheckedListBoxField extends AppAbstractDataField {
}
