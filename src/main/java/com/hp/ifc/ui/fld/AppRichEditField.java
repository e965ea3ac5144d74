package com.hp.ifc.ui.fld;

/**
 * Data field for formatted text.
 */
public class AppRichEditField extends AppAbstractDataField {
}
