package com.hp.ifc.ui.fld;

/**
 * Multi line text field.
 */
public class AppMemoField extends AppEditField {
}
