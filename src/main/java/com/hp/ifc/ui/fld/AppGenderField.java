package com.hp.ifc.ui.fld;

/**
 * Data field that chooses a gender.
 */
public class AppGenderField extends AppComboBoxField {
}
