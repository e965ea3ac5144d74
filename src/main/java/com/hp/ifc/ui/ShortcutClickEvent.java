package com.hp.ifc.ui;

import com.ms.wfc.core.Event;

/**
 * Click on an entry of the shortcut bar.
 */
public class ShortcutClickEvent extends Event {

    /** The shortcut that was clicked. */
    public final AppShortcut shortcut;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * The shortcut is kept as given.
     */
    public ShortcutClickEvent(AppShortcut shortcut) {
        this.shortcut = shortcut;
    }
}
