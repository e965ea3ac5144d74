package com.hp.ifc.ui.fld;

/**
 * Data field whose value is a set of entities.
 */
public abstract class AppAbstractEntitySetRefField extends AppAbstractDataField {
}
