package com.hp.ifc.ui;

/**
 * Group of the shortcut bar.
 */
public class AppShortcutGroup {
}
