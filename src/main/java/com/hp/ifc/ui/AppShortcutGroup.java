package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.util.Vector;

/**
 * Group of the shortcut bar: a header button and the shortcuts shown below it while the group
 * is the active one.
 */
public class AppShortcutGroup {

    private final AppShortcutBar bar;
    private final AppButton header = new AppButton();
    private final Vector shortcuts = new Vector();

    public static final String REVISION = "$Revision: 1 $";

    public AppShortcutGroup(AppShortcutBar bar) {
        this.bar = bar;
        header.setHeight(22);
        header.setTabStop(false);
        // The handler is found by its method name, so headerClick must keep its name and its
        // (Object, Event) signature.
        header.addOnClick(new EventHandler(this, "headerClick"));
    }

    /** The header button; its text is the name of the group. */
    public AppButton getHeader() {
        return header;
    }

    public void addShortcut(AppShortcut shortcut) {
        shortcuts.addElement(shortcut);
        // The vector is updated before the bar is told, so a bar that reads getAllShortcuts
        // already sees the change.
        bar.shortcutAdded(this, shortcut);
    }

    public void removeShortcut(AppShortcut shortcut) {
        shortcuts.removeElement(shortcut);
        bar.shortcutRemoved(this, shortcut);
    }

    /**
     * Returns a new array, so changing it leaves the group unchanged.
     */
    public AppShortcut[] getAllShortcuts() {
        AppShortcut[] a = new AppShortcut[shortcuts.size()];
        shortcuts.copyInto(a);
        return a;
    }

    private void headerClick(Object sender, Event e) {
        bar.setActiveGroup(this);
    }
}
