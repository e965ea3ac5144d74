package com.hp.ifc.ui;

/**
 * Tells why an entity cannot be removed and lists what depends on it.
 */
public class AppRemoveErrorDialog extends AppDialog {
}
