package com.hp.ifc.ui;

/**
 * Dialog that chooses and orders the fields of a view.
 */
public class AppFieldsCustomizer extends AppDialog {
}
