package com.hp.ifc.ui;

import com.ms.wfc.ui.Cursor;

/**
 * Access to the current mouse cursor. Unlike Cursor.getCurrent, the cursor read here is never
 * null, so callers can always put it back after showing the wait cursor.
 */
public final class AppCursor {

    public static final String REVISION = "$Revision: 1 $";

    private AppCursor() {
    }

    /**
     * The cursor now shown; the default cursor when none has been set.
     */
    public static Cursor getCurrent() {
        Cursor c = Cursor.getCurrent();
        return (c != null) ? c : Cursor.DEFAULT;
    }

    /**
     * Shows the cursor; null shows the default cursor.
     */
    public static void setCurrent(Cursor cursor) {
        // Since null shows the default cursor, any value from getCurrent can be passed back here.
        if (cursor != null)
            cursor.setCurrent();
        else
            Cursor.DEFAULT.setCurrent();
    }
}
