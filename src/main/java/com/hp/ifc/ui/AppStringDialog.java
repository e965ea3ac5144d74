package com.hp.ifc.ui;

/**
 * Dialog that asks for one line of text.
 */
public class AppStringDialog extends AppDialog {
}
