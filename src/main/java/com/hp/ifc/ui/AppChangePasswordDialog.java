package com.hp.ifc.ui;

/**
 * Dialog in which the logged-on user changes his password.
 */
public class AppChangePasswordDialog extends AppDialog {
}
