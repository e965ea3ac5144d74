package com.hp.ifc.ui;

/**
 * Dialog that leads through a sequence of pages.
 */
public class AppWizard extends AppDialog {
}
