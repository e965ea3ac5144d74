package com.hp.ifc.ui.fld;

/**
 * Edit field that hides what is typed.
 */
public class AppPasswordField extends AppEditField {
}
