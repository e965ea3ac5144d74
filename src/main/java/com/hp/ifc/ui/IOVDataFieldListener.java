package com.hp.ifc.ui;

/**
 * Listens to value changes of an IOVDataField.
 */
public interface IOVDataFieldListener {
}
