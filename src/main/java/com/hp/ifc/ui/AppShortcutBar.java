package com.hp.ifc.ui;

import com.ms.wfc.ui.Control;

/**
 * Shortcut bar of the console: groups of shortcuts to views and forms.
 */
public class AppShortcutBar extends Control {
}
