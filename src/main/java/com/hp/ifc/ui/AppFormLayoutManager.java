package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Invisible control that arranges the data fields of its parent in rows.
 */
public class AppFormLayoutManager extends Control {
}
