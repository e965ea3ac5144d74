// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Cursor, backed by java.awt.Cursor.
package com.ms.wfc.ui;

import java.awt.Window;

/**
 * A mouse cursor. setCurrent shows it over every window of the program until another is set;
 * DEFAULT (and ARROW) give each control its own cursor back.
 */
public final class Cursor {
    public static final Cursor DEFAULT = new Cursor(java.awt.Cursor.getDefaultCursor());
    public static final Cursor ARROW = new Cursor(java.awt.Cursor.getDefaultCursor());
    public static final Cursor WAIT = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    /**
     * Here APPSTARTING is the plain wait cursor, unlike WFC's arrow with an hourglass.
     */
    public static final Cursor APPSTARTING = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
    public static final Cursor HAND = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    public static final Cursor IBEAM = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.TEXT_CURSOR));
    public static final Cursor SIZEWE = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.E_RESIZE_CURSOR));
    public static final Cursor SIZENS = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.N_RESIZE_CURSOR));
    /**
     * Here NO shows the default arrow, unlike WFC's slashed-circle cursor.
     */
    public static final Cursor NO = new Cursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));

    private static Cursor current;

    final java.awt.Cursor awt;

    private Cursor(java.awt.Cursor awt) {
        this.awt = awt;
    }

    /**
     * The cursor of a cursor file. Java reads no .cur files: the cursor is a placeholder that
     * shows as the default cursor.
     */
    public Cursor(String fileName) {
        this(java.awt.Cursor.getDefaultCursor());
    }

    /** The cursor set with setCurrent, or null when none is set. */
    public static Cursor getCurrent() {
        return current;
    }

    /** Shows this cursor over every window of the program. */
    public void setCurrent() {
        current = this == DEFAULT || this == ARROW ? null : this;
        final java.awt.Cursor c = current == null ? null : awt;
        Runnable r = new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof javax.swing.RootPaneContainer) {
                        java.awt.Component glass = ((javax.swing.RootPaneContainer) windows[i]).getGlassPane();
                        if (c == null) {
                            glass.setCursor(null);
                            glass.setVisible(false);
                        } else {
                            glass.setCursor(c);
                            glass.setVisible(true);
                        }
                    }
                }
            }
        };
        if (javax.swing.SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            javax.swing.SwingUtilities.invokeLater(r);
        }
    }
}
