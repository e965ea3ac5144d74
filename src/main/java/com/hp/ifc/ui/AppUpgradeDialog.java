package com.hp.ifc.ui;

/**
 * Tells the user that a newer client is available.
 */
public class AppUpgradeDialog extends AppDialog {
}
