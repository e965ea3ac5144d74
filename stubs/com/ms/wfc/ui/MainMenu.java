// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MainMenu, backed by javax.swing.JMenuBar.
package com.ms.wfc.ui;

import javax.swing.JMenuBar;

/** The menu bar of a form. */
public class MainMenu extends Menu {
    private JMenuBar bar;

    public MainMenu() {
    }

    public MainMenu(MenuItem[] items) {
        setMenuItems(items);
    }

    /** The Swing menu bar showing the items. */
    JMenuBar bar() {
        if (bar == null) {
            bar = new JMenuBar();
            fill(bar);
        }
        return bar;
    }

    void changed() {
        if (bar != null) {
            fill(bar);
            bar.revalidate();
            bar.repaint();
        }
    }
}
