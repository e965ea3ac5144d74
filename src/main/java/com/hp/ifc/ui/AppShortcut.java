package com.hp.ifc.ui;

/**
 * Entry of the shortcut bar.
 */
public class AppShortcut {
}
